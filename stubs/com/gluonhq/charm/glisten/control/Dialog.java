// Gluon Glisten 的 Dialog 的替身：窗口里的对话框，showAndWait 等到 hide 为止
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

public class Dialog {

	private final BorderPane pane = new BorderPane();
	private final HBox buttons = new HBox(10);

	public Dialog() {
		this(false);
	}

	public Dialog(boolean fullscreen) {
		pane.setBottom(buttons);
		pane.setStyle("-fx-background-color: white; -fx-padding: 10");
		if (!fullscreen) {
			pane.setMaxSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
		}
	}

	public void setTitle(Node title) {
		pane.setTop(title);
	}

	public void setContent(Node content) {
		pane.setCenter(content);
	}

	public ObservableList<Node> getButtons() {
		return buttons.getChildren();
	}

	/**
	 * Returns nothing in this stub and blocks in a nested event loop until hide is called, whereas
	 * Glisten's generic Dialog returns an Optional holding the dialog's result.
	 */
	public void showAndWait() {
		MobileApplication.getInstance().getGlassPane().getChildren().add(pane);
		Platform.enterNestedEventLoop(this);
	}

	public void hide() {
		MobileApplication.getInstance().getGlassPane().getChildren().remove(pane);
		Platform.exitNestedEventLoop(this, null);
	}
}

// Gluon Glisten 的 Toast 的替身：文字在窗口下方显示几秒
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;

import javafx.animation.PauseTransition;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

public class Toast {

	private final Label label;

	public Toast(String text) {
		label = new Label(text);
		label.setStyle("-fx-background-color: #333; -fx-text-fill: white; -fx-padding: 8");
		label.setMouseTransparent(true);
		StackPane.setAlignment(label, Pos.BOTTOM_CENTER);
	}

	public void show() {
		StackPane glassPane = MobileApplication.getInstance().getGlassPane();
		glassPane.getChildren().add(label);
		PauseTransition pause = new PauseTransition(Duration.seconds(3));
		pause.setOnFinished(event -> glassPane.getChildren().remove(label));
		pause.play();
	}
}

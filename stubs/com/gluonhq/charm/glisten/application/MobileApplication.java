// Gluon Glisten 的 MobileApplication 的替身：一个窗口，视图在下，图层与提示在上
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.layer.SidePopupView;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Application;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

public abstract class MobileApplication extends Application {

	private static MobileApplication instance;

	private final Map<String, Node> views = new HashMap<>();
	private final Map<String, SidePopupView> layers = new HashMap<>();
	private final BorderPane view = new BorderPane();
	private final StackPane glassPane = new StackPane(view);

	public MobileApplication() {
		instance = this;
	}

	public static MobileApplication getInstance() {
		return instance;
	}

	public void addView(String name, Node node) {
		views.put(name, node);
	}

	public void addLayer(String name, SidePopupView layer) {
		layers.put(name, layer);
		glassPane.getChildren().add(layer);
	}

	/**
	 * Returns nothing in this stub, unlike Glisten, whose switchView returns an Optional of the
	 * view it switched to.
	 */
	public void switchView(String name) {
		view.setCenter(views.get(name));
	}

	public void showLayer(String name) {
		layers.get(name).show();
	}

	public void hideLayer(String name) {
		layers.get(name).hide();
	}

	/**
	 * 视图之上的一层：图层、对话框与提示都放在这里
	 */
	public StackPane getGlassPane() {
		return glassPane;
	}

	/**
	 * 子类先用 addView 和 addLayer 注册，再调用本方法显示 "home" 视图
	 */
	@Override
	public void start(Stage stage) {
		switchView("home");
		stage.setScene(new Scene(glassPane, 800, 600));
		stage.show();
	}
}

/*
 * Builds the main screen: a large gradient canvas inside a scroll pane, a slide handler given that
 * same scroll pane, and a settings button on top that shows the layer named SlideSetting. The
 * settings panel is handed this presenter, whose getters expose the app, handler, scroll pane,
 * canvas and view.
 */
package com.jalderel.animation.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.jalderel.animation.views.primary.SlideSettingPanel;

import slides.SlideHandler;

import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;

/**
 * 主视图：滚动面板中的画布，以及打开幻灯片设置面板的按钮
 */
public final class PrimaryPresenter {

	private final MobileApplication app;
	private final AnchorPane theCanvas = new AnchorPane();
	private final ScrollPane scrollPane = new ScrollPane(theCanvas);
	private final SlideHandler slideHandler = new SlideHandler(scrollPane);
	private final SlideSettingPanel slideSettingPanel = new SlideSettingPanel();
	private final BorderPane view = new BorderPane(scrollPane);

	public PrimaryPresenter(MobileApplication app) {
		this.app = app;
		// 画布比窗口大，才能移动
		theCanvas.setPrefSize(3000, 2000);
		theCanvas.setStyle("-fx-background-color: linear-gradient(from 0px 0px to 100px 100px, reflect, white, lightsteelblue)");
		view.setTop(MaterialDesignIcon.SETTINGS.button(event -> app.showLayer("SlideSetting")));
		// Runs last, after app is set, so every field the panel reads through the getters already
		// exists.
		slideSettingPanel.attachPresenter(this);
	}

	public MobileApplication getApp() {
		return app;
	}

	public SlideHandler getSlideHandler() {
		return slideHandler;
	}

	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	public AnchorPane getTheCanvas() {
		return theCanvas;
	}

	public SlideSettingPanel getSlideSettingPanel() {
		return slideSettingPanel;
	}

	public BorderPane getView() {
		return view;
	}
}

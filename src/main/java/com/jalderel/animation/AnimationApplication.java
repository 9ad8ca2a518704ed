/*
 * Starts the whiteboard animation app: one presenter supplies both the home view and the
 * slide-settings layer, which are registered before the Glisten stage is started. A static helper
 * returns the data directory that the audio and slide code write their files into.
 */
package com.jalderel.animation;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.jalderel.animation.views.PrimaryPresenter;

import java.io.File;

import javafx.stage.Stage;

/**
 * 白板动画应用：注册主视图 "home" 与幻灯片设置图层 "SlideSetting"
 */
public class AnimationApplication extends MobileApplication {

	@Override
	public void start(Stage stage) {
		PrimaryPresenter presenter = new PrimaryPresenter(this);
		addView("home", presenter.getView());
		addLayer("SlideSetting", presenter.getSlideSettingPanel().getSidePopup());
		stage.setTitle("白板动画");
		super.start(stage);
	}

	/**
	 * 应用的数据目录 ~/.animation，第一次使用时创建
	 */
	public static File getRootDir() {
		File rootDir = new File(System.getProperty("user.home"), ".animation");
		// This runs on every lookup, so a missing directory is recreated and an existing one is
		// left as it is; the same path is returned either way.
		rootDir.mkdirs();
		return rootDir;
	}

	public static void main(String[] args) {
		launch(args);
	}
}

/*
 * Lets JUnit threads drive JavaFX: the toolkit starts once per JVM, and every other method goes
 * through call, which runs work on the FX thread and waits for it.
 */
package com.jalderel.animation;

import com.gluonhq.charm.glisten.application.MobileApplication;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * 测试用：在 JavaFX 线程上执行，像程序自己那样启动应用，按文字找控件
 */
public final class Fx {

	static {
		Platform.startup(() -> {});
		// Keeps the toolkit running when start hides every window, so later tests can still queue
		// work.
		Platform.setImplicitExit(false);
	}

	public static <T> T call(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		// A task's exception comes back wrapped in ExecutionException; after 20 seconds a
		// TimeoutException is thrown.
		return future.get(20, TimeUnit.SECONDS);
	}

	public static void run(Runnable task) throws Exception {
		call(() -> {
			task.run();
			return null;
		});
	}

	/**
	 * 关掉先前的窗口，启动一个新的应用
	 */
	public static void start() throws Exception {
		run(() -> {
			// Copied first, since hiding a window removes it from the live list being iterated.
			new ArrayList<>(Window.getWindows()).forEach(Window::hide);
			new AnimationApplication().start(new Stage());
		});
	}

	/**
	 * 窗口里显示这段文字的控件（按钮、标签、提示）
	 */
	public static Labeled find(String text) throws Exception {
		// Keeps the last match found, or null if none.
		return call(() -> (Labeled) MobileApplication.getInstance().getGlassPane().lookupAll("*").stream()
				.filter(node -> node instanceof Labeled && text.equals(((Labeled) node).getText())).reduce((first, last) -> last).orElse(null));
	}

	public static Node lookup(String selector) throws Exception {
		return call(() -> MobileApplication.getInstance().getGlassPane().lookup(selector));
	}
}

/*
 * UI tests for the slide settings panel: each test starts a fresh app and presses buttons by their
 * text, judging slide movement and playback by the canvas scroll pane's hvalue. The panel's
 * defaults are duration 2.0 and sub-animation times 1. Timed steps rely on sleeps, so playback and
 * recording must finish within them.
 */
package com.jalderel.animation.views.primary;

import static com.jalderel.animation.Fx.call;
import static com.jalderel.animation.Fx.find;
import static com.jalderel.animation.Fx.lookup;
import static com.jalderel.animation.Fx.run;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalderel.animation.AnimationApplication;
import com.jalderel.animation.Fx;
import com.sun.net.httpserver.HttpServer;

import ralvevex.Resources;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.geometry.Point2D;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Pane;
import javafx.scene.robot.Robot;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SlideSettingPanelTest {

	private final ResourceBundle bundle = Resources.getBundle();
	private ScrollPane scrollPane;

	@BeforeEach
	void startTheApp() throws Exception {
		Fx.start();
		// Helpers reach the scene through this pane, so it is looked up again after each restart.
		scrollPane = (ScrollPane) lookup(".scroll-pane");
	}

	private void press(String text) throws Exception {
		// run waits until fire has returned on the FX thread, so the button's handlers have run.
		run(((ButtonBase) find(text))::fire);
	}

	/** 打开面板时两个输入框显示的内容 */
	private String[] fields() throws Exception {
		press("⚙");
		return call(() -> scrollPane.getScene().getRoot().lookupAll(".text-field").stream()
				.map(node -> ((TextField) node).getText()).toArray(String[]::new));
	}

	/** 打开面板，在第 index 个输入框填入 text，按它旁边的 ✔ */
	private void submit(int index, String text) throws Exception {
		press("⚙");
		run(() -> {
			// Index 0 is the duration field and 1 the times field; the confirm button is taken as
			// the second child of the field's parent.
			TextField field = (TextField) scrollPane.getScene().getRoot().lookupAll(".text-field").toArray()[index];
			field.setText(text);
			((ButtonBase) field.getParent().getChildrenUnmodifiable().get(1)).fire();
		});
	}

	private void addSlide() throws Exception {
		// Queued without waiting, unlike press, so the test can go on while what the button opens
		// is showing; later FX calls run after it.
		Platform.runLater(((ButtonBase) find(bundle.getString("button.adddSlideButton.text")))::fire);
	}

	private double h() throws Exception {
		return call(scrollPane::getHvalue);
	}

	@Test
	void theButtonOpensThePanelShowingTheHandlersValues() throws Exception {
		assertArrayEquals(new String[] { "2.0", "1" }, fields());
		assertTrue(find(bundle.getString("button.playSlide.text")).getParent().getParent().isVisible());
	}

	@Test
	void addsASlideWhereTheArrowsMoveItThenPlaysAndStops() throws Exception {
		addSlide();
		Pane box = (Pane) ((Pane) find("◀").getParent().getParent()).getChildren().get(1);
		int before = call(() -> ((ImageView) box.getChildren().get(0)).getImage().getPixelReader().getArgb(0, 0));
		press("◀");
		press("◀");
		assertNotEquals(before, call(() -> ((ImageView) box.getChildren().get(0)).getImage().getPixelReader().getArgb(0, 0)));
		press(bundle.getString("dialog.ok"));
		assertEquals(0.02, h(), 1e-9);

		// A duration of 1 lets the 2.5 second sleep cover the move from 0.5 back to the slide at
		// 0.02.
		submit(0, "1");
		run(() -> scrollPane.setHvalue(0.5));
		press(bundle.getString("button.playSlide.text"));
		Thread.sleep(2500);
		assertEquals(0.02, h(), 1e-9);

		press(bundle.getString("button.playSlide.text"));
		Thread.sleep(400);
		press(bundle.getString("button.stopPlay.text"));
		// Stopped 0.4 s into a second play, the position must lie strictly between 0 and 0.02 and
		// not move for a second.
		double stopped = h();
		Thread.sleep(1000);
		assertTrue(stopped > 0 && stopped < 0.02);
		assertEquals(stopped, h());
	}

	@Test
	void deletesTheCurrentSlide() throws Exception {
		// Starts at 0.3, so an end at 0 shows playback no longer goes to the slide added here.
		run(() -> scrollPane.setHvalue(0.3));
		addSlide();
		press(bundle.getString("dialog.ok"));
		press(bundle.getString("button.deleteSlideButton.text"));
		press(bundle.getString("button.deleteSlideButton.text"));
		submit(0, "0.1");
		press(bundle.getString("button.playSlide.text"));
		Thread.sleep(500);
		assertEquals(0, h());
	}

	@Test
	void recordsAVoiceAsLongAsTheButtonIsHeld() throws Exception {
		press("⚙");
		// The JavaFX Robot must be created on the FX thread, hence call.
		Robot robot = call(Robot::new);
		ButtonBase record = (ButtonBase) find(bundle.getString("button.recordVoiceButton.text"));
		run(() -> {
			Point2D center = record.localToScreen(record.getWidth() / 2, record.getHeight() / 2);
			robot.mouseMove(center);
			robot.mousePress(MouseButton.PRIMARY);
		});
		// Held 1.5 s; the recording must last that long within 0.5 s.
		Thread.sleep(1500);
		run(() -> robot.mouseRelease(MouseButton.PRIMARY));
		Thread.sleep(500);
		File[] voices = AnimationApplication.getRootDir().listFiles((dir, name) -> name.startsWith("voice"));
		Arrays.sort(voices);
		AudioFileFormat wav = AudioSystem.getAudioFileFormat(voices[voices.length - 1]);
		// Seconds are frames over frame rate: 66150 frames at 44100 Hz gives 1.5.
		assertEquals(1.5, wav.getFrameLength() / wav.getFormat().getFrameRate(), 0.5);
	}

	@Test
	void takesTheSoundsOfTheWebPage() throws Exception {
		// www.yisell.com 由测试的 hosts 文件指向本机
		HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 80), 0);
		site.createContext("/", exchange -> {
			byte[] body = exchange.getRequestURI().getPath().endsWith(".wav") ? new byte[] { 1, 2, 3 }
					: "<html><audio src='http://www.yisell.com/ding.wav'></audio></html>".getBytes();
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
		File ding = new File(AnimationApplication.getRootDir(), "ding.wav");
		try {
			// 音效与背景音乐各自的按钮
			for (String button : new String[] { bundle.getString("button.soundButton.text"), "背景音乐" }) {
				// Deleted first so the check below shows this button's download wrote the file.
				Files.deleteIfExists(ding.toPath());
				press("⚙");
				Platform.runLater(((ButtonBase) find(button))::fire);
				WebView web = (WebView) lookup(".web-view");
				// Polls every 100 ms for up to 10 s, then goes on even if loading has not
				// succeeded.
				for (int i = 0; i < 100 && call(() -> web.getEngine().getLoadWorker().getState()) != Worker.State.SUCCEEDED; i++) {
					Thread.sleep(100);
				}
				press(bundle.getString("dialog.audioselect.fromweb"));
				assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(ding.toPath()));
			}
		} finally {
			// Stopped in finally so port 80 is freed even when an assertion fails.
			site.stop(0);
		}
	}

	@Test
	void setsTheDurationAndTheSubAnimationTimes() throws Exception {
		submit(0, "3");
		submit(1, "4");
		assertArrayEquals(new String[] { "3.0", "4" }, fields());
	}

	@Test
	void showsAnErrorForABadDurationOrBadTimes() throws Exception {
		String duration = "button.changeDuration.error", times = "button.changeSubAnimationTimes.error";
		// Rows are field index, text and expected error key: zero or non-numbers fail for
		// duration, fractions or negatives for times.
		String[][] cases = { { "0", "0", duration }, { "0", "x", duration }, { "1", "1.5", times }, { "1", "-1", times } };
		for (String[] bad : cases) {
			// Restarts per row so each check of the defaults starts from a fresh app.
			startTheApp();
			submit(Integer.parseInt(bad[0]), bad[1]);
			assertNotNull(find(bundle.getString(bad[2])));
			assertArrayEquals(new String[] { "2.0", "1" }, fields());
		}
	}
}

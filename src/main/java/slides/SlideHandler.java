/*
 * Keeps an ordered list of slides, each holding canvas scroll positions plus optional sound-effect
 * and voice files. A cursor marks the current slide, and the add, move, delete, sound and
 * recording calls act on that slide. Recording runs a background thread that writes microphone
 * input to a WAV file until stopRecording closes the line. Playback builds one Timeline whose key
 * frames scroll the pane from slide to slide and start media players, and stopPlay disposes all of
 * those players.
 */
package slides;

import com.jalderel.animation.AnimationApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.control.ScrollPane;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

/**
 * 幻灯片：每一页记下画布的位置、音效与语音；按顺序回放
 */
public final class SlideHandler {

	private static final class Slide {
		private double vvalue;
		private double hvalue;
		private File soundEffect;
		private File voice;

		private Slide(double vvalue, double hvalue) {
			this.vvalue = vvalue;
			this.hvalue = hvalue;
		}
	}

	private final ScrollPane scrollPane;
	private final List<Slide> slides = new ArrayList<>();
	/**
	 * Stays within 0..size-1 because the list never drops below one slide.
	 */
	private int current;
	private double duration = 2;
	/**
	 * The number of key frames each slide gets; each frame adds duration seconds.
	 */
	private int subAnimationTimes = 1;
	private File backgroundMusic;

	private Timeline timeline;
	/**
	 * Every player started by play is kept here so that stopPlay can dispose it.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	private TargetDataLine line;
	private Thread recorder;
	private File recording;

	public SlideHandler(ScrollPane scrollPane) {
		this.scrollPane = scrollPane;
		// The first slide takes the pane's position at construction, so the list is never empty.
		slides.add(new Slide(scrollPane.getVvalue(), scrollPane.getHvalue()));
	}

	/**
	 * 在当前页之后添加一页，位置为画布现在的位置
	 */
	public void addSlide() {
		// With slides [A,B] and current 0, the new slide goes to index 1, giving [A,new,B], and it
		// becomes current.
		current++;
		slides.add(current, new Slide(scrollPane.getVvalue(), scrollPane.getHvalue()));
	}

	public void moveTo(double vvalue, double hvalue) {
		slides.get(current).vvalue = vvalue;
		slides.get(current).hvalue = hvalue;
	}

	/**
	 * 删除当前页，前一页成为当前页；只剩一页时保留
	 */
	public void deleteSlide() {
		if (slides.size() > 1) {
			slides.remove(current);
			// Deleting slide 0 keeps index 0, which now points at the former slide 1.
			current = Math.max(0, current - 1);
		}
	}

	public double getDuration() {
		return duration;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public int getSubAnimationTimes() {
		return subAnimationTimes;
	}

	public void setSubAnimationTimes(int subAnimationTimes) {
		this.subAnimationTimes = subAnimationTimes;
	}

	public void addSoundEffect(File file) {
		slides.get(current).soundEffect = file;
	}

	public void addBackgroundMusic(File file) {
		backgroundMusic = file;
	}

	/**
	 * 按住按钮时从默认录音设备录入新的 WAV 文件
	 */
	public void startRecording() {
		// 44.1 kHz, 16-bit, mono, signed, little-endian PCM.
		AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
		try {
			line = AudioSystem.getTargetDataLine(format);
			line.open(format);
		} catch (LineUnavailableException | IllegalArgumentException e) {
			e.printStackTrace();
			// Clearing line on failure makes the next stopRecording do nothing.
			line = null;
			return;
		}
		line.start();
		// The timestamp in the name gives each take its own file.
		File voice = new File(AnimationApplication.getRootDir(), "voice" + System.currentTimeMillis() + ".wav");
		AudioInputStream stream = new AudioInputStream(line);
		// AudioSystem.write blocks while it reads the line until the stream ends, so it runs off
		// the calling thread.
		recorder = new Thread(() -> {
			try {
				AudioSystem.write(stream, AudioFileFormat.Type.WAVE, voice);
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		recorder.start();
		recording = voice;
	}

	/**
	 * 松开按钮：录好的文件成为当前页的语音
	 */
	public void stopRecording() {
		if (line == null) {
			return;
		}
		// Stopping and closing the line ends the stream, which lets the writer thread finish.
		line.stop();
		line.close();
		line = null;
		try {
			// Joining waits until the file is fully written before it is attached to the slide.
			recorder.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// The voice goes to the slide that is current at release, not at press.
		slides.get(current).voice = recording;
	}

	/**
	 * 从第一页开始回放：画布依次移到每一页的位置，每页播放 subAnimationTimes 次，每次 duration 秒
	 */
	public void playSlides(boolean soundEffects, boolean backgroundMusic, boolean voices) {
		stopPlay();
		timeline = new Timeline();
		double time = 0;
		for (Slide slide : slides) {
			// With 3 slides, subAnimationTimes 2 and duration 2, frames fall at 0, 2, 4, 6, 8 and
			// 10 s, two per slide, so each slide's sounds fire twice. A final frame then follows
			// at 12 s.
			for (int i = 0; i < subAnimationTimes; i++, time += duration) {
				timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(time), event -> {
					if (soundEffects) {
						play(slide.soundEffect, 1);
					}
					if (voices) {
						play(slide.voice, 1);
					}
				}, positionOf(slide)));
			}
		}
		// 最后一页也要播放完整的时长
		timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(time), positionOf(slides.get(slides.size() - 1))));
		// Disposing the players when the timeline finishes also ends the looping background music.
		timeline.setOnFinished(event -> stopPlay());
		if (backgroundMusic) {
			play(this.backgroundMusic, MediaPlayer.INDEFINITE);
		}
		timeline.play();
	}

	private KeyValue[] positionOf(Slide slide) {
		// Each frame moves both scroll values to the slide's position, interpolating over the
		// interval since the previous frame.
		return new KeyValue[] { new KeyValue(scrollPane.vvalueProperty(), slide.vvalue), new KeyValue(scrollPane.hvalueProperty(), slide.hvalue) };
	}

	private void play(File file, int cycleCount) {
		// A null file is skipped, so a slide without a sound plays nothing.
		if (file != null) {
			MediaPlayer player = new MediaPlayer(new Media(file.toURI().toString()));
			player.setCycleCount(cycleCount);
			players.add(player);
			player.play();
		}
	}

	/**
	 * 停止回放及其所有声音
	 */
	public void stopPlay() {
		if (timeline != null) {
			timeline.stop();
		}
		players.forEach(MediaPlayer::dispose);
		players.clear();
	}
}

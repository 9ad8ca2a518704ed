// Gluon Glisten 动画的替身的共同基类：把一条时间线（AnimateFX 的动画）拉伸到给定时长播放
package com.gluonhq.charm.glisten.animation;

import javafx.animation.Interpolator;
import javafx.animation.Timeline;
import javafx.animation.Transition;
import javafx.util.Duration;

public class TimelineTransition extends Transition {

	private final Timeline timeline;

	public TimelineTransition(Timeline timeline, Duration duration) {
		this.timeline = timeline;
		setCycleDuration(duration);
		setInterpolator(Interpolator.LINEAR);
		// 时间线停着时 jumpTo 不动节点，所以播放时让它暂停着跟随；结束时停下，AnimateFX 才复原节点
		statusProperty().addListener((observable, oldStatus, status) -> {
			if (status == Status.RUNNING && timeline.getStatus() == Status.STOPPED) {
				timeline.play();
				timeline.pause();
			} else if (status == Status.STOPPED) {
				timeline.stop();
			}
		});
	}

	@Override
	protected void interpolate(double frac) {
		timeline.jumpTo(timeline.getTotalDuration().multiply(frac));
	}
}

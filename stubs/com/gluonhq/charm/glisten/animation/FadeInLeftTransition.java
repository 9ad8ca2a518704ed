// Glisten 替身：播放 AnimateFX 的 FadeInLeft
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeInLeft;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeInLeftTransition extends TimelineTransition {
	public FadeInLeftTransition(Node node, boolean reset, Duration duration) {
		super(new FadeInLeft(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

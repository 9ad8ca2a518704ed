// Glisten 替身：播放 AnimateFX 的 FadeOutLeft
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeOutLeft;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeOutLeftTransition extends TimelineTransition {
	public FadeOutLeftTransition(Node node, boolean reset, Duration duration) {
		super(new FadeOutLeft(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

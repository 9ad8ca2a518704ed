// Glisten 替身：播放 AnimateFX 的 FadeOutUp
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeOutUp;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeOutUpTransition extends TimelineTransition {
	public FadeOutUpTransition(Node node, boolean reset, Duration duration) {
		super(new FadeOutUp(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 FadeInUp
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeInUp;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeInUpTransition extends TimelineTransition {
	public FadeInUpTransition(Node node, boolean reset, Duration duration) {
		super(new FadeInUp(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

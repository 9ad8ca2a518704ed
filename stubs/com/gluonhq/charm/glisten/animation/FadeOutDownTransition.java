// Glisten 替身：播放 AnimateFX 的 FadeOutDown
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeOutDown;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeOutDownTransition extends TimelineTransition {
	public FadeOutDownTransition(Node node, boolean reset, Duration duration) {
		super(new FadeOutDown(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

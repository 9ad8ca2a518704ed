// Glisten 替身：播放 AnimateFX 的 FadeInDown
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeInDown;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeInDownTransition extends TimelineTransition {
	public FadeInDownTransition(Node node, boolean reset, Duration duration) {
		super(new FadeInDown(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

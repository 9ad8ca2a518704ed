// Glisten 替身：播放 AnimateFX 的 FadeInRight
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeInRight;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeInRightTransition extends TimelineTransition {
	public FadeInRightTransition(Node node, boolean reset, Duration duration) {
		super(new FadeInRight(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

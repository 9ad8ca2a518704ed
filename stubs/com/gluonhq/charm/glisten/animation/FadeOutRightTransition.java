// Glisten 替身：播放 AnimateFX 的 FadeOutRight
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeOutRight;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeOutRightTransition extends TimelineTransition {
	public FadeOutRightTransition(Node node, boolean reset, Duration duration) {
		super(new FadeOutRight(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 FlipInX
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FlipInX;
import javafx.scene.Node;
import javafx.util.Duration;

public class FlipInXTransition extends TimelineTransition {
	public FlipInXTransition(Node node, boolean reset, Duration duration) {
		super(new FlipInX(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

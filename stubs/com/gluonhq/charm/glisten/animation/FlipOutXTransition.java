// Glisten 替身：播放 AnimateFX 的 FlipOutX
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FlipOutX;
import javafx.scene.Node;
import javafx.util.Duration;

public class FlipOutXTransition extends TimelineTransition {
	public FlipOutXTransition(Node node, boolean reset, Duration duration) {
		super(new FlipOutX(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

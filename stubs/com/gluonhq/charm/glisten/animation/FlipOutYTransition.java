// Glisten 替身：播放 AnimateFX 的 FlipOutY
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FlipOutY;
import javafx.scene.Node;
import javafx.util.Duration;

public class FlipOutYTransition extends TimelineTransition {
	public FlipOutYTransition(Node node, boolean reset, Duration duration) {
		super(new FlipOutY(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 Flip
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Flip;
import javafx.scene.Node;
import javafx.util.Duration;

public class FlipTransition extends TimelineTransition {
	public FlipTransition(Node node, Duration duration) {
		super(new Flip(node).getTimeline(), duration);
	}
}

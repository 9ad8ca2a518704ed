// Glisten 替身：播放 AnimateFX 的 Bounce
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Bounce;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceTransition extends TimelineTransition {
	public BounceTransition(Node node, Duration duration) {
		super(new Bounce(node).getTimeline(), duration);
	}
}

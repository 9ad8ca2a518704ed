// Glisten 替身：播放 AnimateFX 的 Wobble
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Wobble;
import javafx.scene.Node;
import javafx.util.Duration;

public class WobbleTransition extends TimelineTransition {
	public WobbleTransition(Node node, Duration duration) {
		super(new Wobble(node).getTimeline(), duration);
	}
}

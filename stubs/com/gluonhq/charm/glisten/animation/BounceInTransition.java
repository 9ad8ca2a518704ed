// Glisten 替身：播放 AnimateFX 的 BounceIn
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceIn;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceInTransition extends TimelineTransition {
	public BounceInTransition(Node node, boolean reset, Duration duration) {
		super(new BounceIn(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

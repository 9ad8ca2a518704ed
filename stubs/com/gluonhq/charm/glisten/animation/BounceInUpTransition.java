// Glisten 替身：播放 AnimateFX 的 BounceInUp
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceInUp;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceInUpTransition extends TimelineTransition {
	public BounceInUpTransition(Node node, boolean reset, Duration duration) {
		super(new BounceInUp(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

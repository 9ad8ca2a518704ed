// Glisten 替身：播放 AnimateFX 的 BounceInDown
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceInDown;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceInDownTransition extends TimelineTransition {
	public BounceInDownTransition(Node node, boolean reset, Duration duration) {
		super(new BounceInDown(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 BounceInRight
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceInRight;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceInRightTransition extends TimelineTransition {
	public BounceInRightTransition(Node node, boolean reset, Duration duration) {
		super(new BounceInRight(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 BounceInLeft
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceInLeft;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceInLeftTransition extends TimelineTransition {
	public BounceInLeftTransition(Node node, boolean reset, Duration duration) {
		super(new BounceInLeft(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 BounceOutLeft
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceOutLeft;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceOutLeftTransition extends TimelineTransition {
	public BounceOutLeftTransition(Node node, boolean reset, Duration duration) {
		super(new BounceOutLeft(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

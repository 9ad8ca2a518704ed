// Glisten 替身：播放 AnimateFX 的 BounceOutDown
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceOutDown;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceOutDownTransition extends TimelineTransition {
	public BounceOutDownTransition(Node node, boolean reset, Duration duration) {
		super(new BounceOutDown(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

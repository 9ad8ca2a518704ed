// Glisten 替身：播放 AnimateFX 的 BounceOutRight
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceOutRight;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceOutRightTransition extends TimelineTransition {
	public BounceOutRightTransition(Node node, boolean reset, Duration duration) {
		super(new BounceOutRight(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 BounceOutUp
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceOutUp;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceOutUpTransition extends TimelineTransition {
	public BounceOutUpTransition(Node node, boolean reset, Duration duration) {
		super(new BounceOutUp(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

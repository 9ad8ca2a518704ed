// Glisten 替身：播放 AnimateFX 的 BounceOut
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.BounceOut;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceOutTransition extends TimelineTransition {
	public BounceOutTransition(Node node, boolean reset, Duration duration) {
		super(new BounceOut(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

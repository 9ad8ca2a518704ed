// Glisten 替身：播放 AnimateFX 的 RollOut
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.RollOut;
import javafx.scene.Node;
import javafx.util.Duration;

public class RollOutTransition extends TimelineTransition {
	public RollOutTransition(Node node, boolean reset, Duration duration) {
		super(new RollOut(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

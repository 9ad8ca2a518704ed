// Glisten 替身：播放 AnimateFX 的 RollIn
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.RollIn;
import javafx.scene.Node;
import javafx.util.Duration;

public class RollInTransition extends TimelineTransition {
	public RollInTransition(Node node, boolean reset, Duration duration) {
		super(new RollIn(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

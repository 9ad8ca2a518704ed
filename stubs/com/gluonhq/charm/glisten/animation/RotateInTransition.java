// Glisten 替身：播放 AnimateFX 的 RotateIn
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.RotateIn;
import javafx.scene.Node;
import javafx.util.Duration;

public class RotateInTransition extends TimelineTransition {
	public RotateInTransition(Node node, boolean reset, Duration duration) {
		super(new RotateIn(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

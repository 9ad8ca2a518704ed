// Glisten 替身：播放 AnimateFX 的 RotateOut
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.RotateOut;
import javafx.scene.Node;
import javafx.util.Duration;

public class RotateOutTransition extends TimelineTransition {
	public RotateOutTransition(Node node, boolean reset, Duration duration) {
		super(new RotateOut(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

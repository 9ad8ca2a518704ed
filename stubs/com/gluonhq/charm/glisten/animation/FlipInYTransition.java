// Glisten 替身：播放 AnimateFX 的 FlipInY
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FlipInY;
import javafx.scene.Node;
import javafx.util.Duration;

public class FlipInYTransition extends TimelineTransition {
	public FlipInYTransition(Node node, boolean reset, Duration duration) {
		super(new FlipInY(node).setResetOnFinished(reset).getTimeline(), duration);
	}
}

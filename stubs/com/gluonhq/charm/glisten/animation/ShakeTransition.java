// Glisten 替身：播放 AnimateFX 的 Shake
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Shake;
import javafx.scene.Node;
import javafx.util.Duration;

public class ShakeTransition extends TimelineTransition {
	public ShakeTransition(Node node, Duration duration) {
		super(new Shake(node).getTimeline(), duration);
	}
}

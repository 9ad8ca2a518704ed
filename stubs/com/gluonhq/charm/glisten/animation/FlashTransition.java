// Glisten 替身：播放 AnimateFX 的 Flash
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Flash;
import javafx.scene.Node;
import javafx.util.Duration;

public class FlashTransition extends TimelineTransition {
	public FlashTransition(Node node, Duration duration) {
		super(new Flash(node).getTimeline(), duration);
	}
}

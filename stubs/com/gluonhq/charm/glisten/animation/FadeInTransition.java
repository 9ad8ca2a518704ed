// Glisten 替身：播放 AnimateFX 的 FadeIn
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeIn;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeInTransition extends TimelineTransition {
	public FadeInTransition(Node node, Duration duration) {
		super(new FadeIn(node).getTimeline(), duration);
	}
}

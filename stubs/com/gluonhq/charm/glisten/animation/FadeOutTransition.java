// Glisten 替身：播放 AnimateFX 的 FadeOut
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.FadeOut;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeOutTransition extends TimelineTransition {
	public FadeOutTransition(Node node, Duration duration) {
		super(new FadeOut(node).getTimeline(), duration);
	}
}

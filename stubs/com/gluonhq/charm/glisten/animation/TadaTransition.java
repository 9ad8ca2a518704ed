// Glisten 替身：播放 AnimateFX 的 Tada
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Tada;
import javafx.scene.Node;
import javafx.util.Duration;

public class TadaTransition extends TimelineTransition {
	public TadaTransition(Node node, Duration duration) {
		super(new Tada(node).getTimeline(), duration);
	}
}

// Glisten 替身：播放 AnimateFX 的 Swing
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Swing;
import javafx.scene.Node;
import javafx.util.Duration;

public class SwingTransition extends TimelineTransition {
	public SwingTransition(Node node, Duration duration) {
		super(new Swing(node).getTimeline(), duration);
	}
}

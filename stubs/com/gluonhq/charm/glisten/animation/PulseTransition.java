// Glisten 替身：播放 AnimateFX 的 Pulse
package com.gluonhq.charm.glisten.animation;

import animatefx.animation.Pulse;
import javafx.scene.Node;
import javafx.util.Duration;

public class PulseTransition extends TimelineTransition {
	public PulseTransition(Node node, Duration duration) {
		super(new Pulse(node).getTimeline(), duration);
	}
}

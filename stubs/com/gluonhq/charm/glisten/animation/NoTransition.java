// Gluon Glisten 的 NoTransition 的替身：什么也不做的动画
package com.gluonhq.charm.glisten.animation;

import javafx.animation.Timeline;
import javafx.util.Duration;

public class NoTransition extends TimelineTransition {

	public NoTransition() {
		super(new Timeline(), Duration.ZERO);
	}
}

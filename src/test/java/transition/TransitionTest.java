/*
 * Tests the entrance and exit transition enums: label lists, lookup by label, and the animations
 * they build, played on the FX thread to their end. Passing false leaves SCRIBE out of the
 * entrance labels, and SCRIBE hands back the animation it is given, or a NoTransition for null.
 */
package transition;

import static com.jalderel.animation.Fx.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gluonhq.charm.glisten.animation.NoTransition;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.animation.Animation;
import javafx.animation.PauseTransition;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import org.junit.jupiter.api.Test;

class TransitionTest {

	/** 播放到结束，返回节点的透明度 */
	private static double opacityAfter(Animation animation, Rectangle node) throws Exception {
		CountDownLatch finished = new CountDownLatch(1);
		call(() -> {
			// onFinished is set before play so the end cannot be missed.
			animation.setOnFinished(event -> finished.countDown());
			animation.play();
			return null;
		});
		// Fails if the animation has not finished within 5 s.
		assertTrue(finished.await(5, TimeUnit.SECONDS));
		return call(node::getOpacity);
	}

	@Test
	void entranceTransitions() throws Exception {
		assertFalse(EntranceTransition.listLabels(false).contains(EntranceTransition.SCRIBE.getLabel()));
		// With true the label list has one entry per constant.
		assertEquals(EntranceTransition.values().length, EntranceTransition.listLabels(true).size());
		for (EntranceTransition transition : EntranceTransition.values()) {
			// Each label leads back to its own constant, so no two may share one.
			assertSame(transition, EntranceTransition.fromLabel(transition.getLabel()));
		}

		Rectangle node = new Rectangle(10, 10);
		// Starts transparent so the fade-in must raise opacity to 1.
		node.setOpacity(0);
		assertEquals(1, opacityAfter(EntranceTransition.FadeIn.createAnimation(node, Duration.millis(300), null), node));
		Animation scribe = new PauseTransition();
		assertSame(scribe, EntranceTransition.SCRIBE.createAnimation(node, Duration.ONE, scribe));
		assertInstanceOf(NoTransition.class, EntranceTransition.SCRIBE.createAnimation(node, Duration.ONE, null));
	}

	@Test
	void exitTransitions() throws Exception {
		assertEquals(ExitTransition.values().length, ExitTransition.listLabels().size());
		for (ExitTransition transition : ExitTransition.values()) {
			assertSame(transition, ExitTransition.fromLabel(transition.getLabel()));
		}

		Rectangle node = new Rectangle(10, 10);
		assertEquals(0, opacityAfter(ExitTransition.FadeOut.createAnimation(node, Duration.millis(300)), node));
		// 带复原的动画结束后节点复原
		assertEquals(1, opacityAfter(ExitTransition.FadeOutUp.createAnimation(node, Duration.millis(300)), node));
	}
}

/*
 * Maps each entrance effect to a display label and builds the matching animation for a node.
 * listLabels and fromLabel convert between constants and their labels, so a label picked from the
 * list can be turned back into a constant. That constant's createAnimation then constructs a new
 * animation object for the given node and duration. SCRIBE has no built-in effect: it is listed
 * only on request and reuses an animation the caller supplies.
 */
package transition;

import com.gluonhq.charm.glisten.animation.BounceInDownTransition;
import com.gluonhq.charm.glisten.animation.BounceInLeftTransition;
import com.gluonhq.charm.glisten.animation.BounceInRightTransition;
import com.gluonhq.charm.glisten.animation.BounceInTransition;
import com.gluonhq.charm.glisten.animation.BounceInUpTransition;
import com.gluonhq.charm.glisten.animation.BounceTransition;
import com.gluonhq.charm.glisten.animation.FadeInDownTransition;
import com.gluonhq.charm.glisten.animation.FadeInLeftTransition;
import com.gluonhq.charm.glisten.animation.FadeInRightTransition;
import com.gluonhq.charm.glisten.animation.FadeInTransition;
import com.gluonhq.charm.glisten.animation.FadeInUpTransition;
import com.gluonhq.charm.glisten.animation.FlashTransition;
import com.gluonhq.charm.glisten.animation.FlipInXTransition;
import com.gluonhq.charm.glisten.animation.FlipInYTransition;
import com.gluonhq.charm.glisten.animation.FlipTransition;
import com.gluonhq.charm.glisten.animation.NoTransition;
import com.gluonhq.charm.glisten.animation.PulseTransition;
import com.gluonhq.charm.glisten.animation.RollInTransition;
import com.gluonhq.charm.glisten.animation.RotateInTransition;
import com.gluonhq.charm.glisten.animation.ShakeTransition;
import com.gluonhq.charm.glisten.animation.SwingTransition;
import com.gluonhq.charm.glisten.animation.TadaTransition;
import com.gluonhq.charm.glisten.animation.WobbleTransition;

import java.util.ArrayList;
import java.util.List;

import javafx.animation.Animation;
import javafx.scene.Node;
import javafx.util.Duration;

public enum EntranceTransition {

    BounceIn(100, "跳入"),
    BounceInUp(101, "上方跳入"),
    BounceInDown(102, "下方跳入"),
    BounceInLeft(103, "左侧跳入"),
    BounceInRight(104, "右侧跳入"),
    FadeIn(105, "淡入"),
    FadeInUp(107, "上方淡入"),
    FadeInDown(109, "下方淡入"),
    FadeInLeft(111, "左侧淡入"),
    FadeInRight(113, "右侧淡入"),
    FlipInX(114, "水平翻转"),
    FlipInY(115, "垂直翻转"),
    RollIn(116, "滚入"),
    RotateIn(117, "旋转进入"),
    Bounce(122, "弹跳"),
    Flash(123, "闪烁"),
    Flip(124, "翻转"),
    Pulse(126, "脉冲"),
    Shake(127, "摇晃"),
    Swing(129, "摇摆"),
    Tada(130, "悬挂"),
    Wobble(131, "晃动"),
    SCRIBE(132, "手工画");

    /**
     * Set once by the constructor; it is both the text shown in the list and the key that
     * fromLabel matches on.
     */
    private String label;

    EntranceTransition(int value, String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Returns labels in declaration order, in a new list on every call. Every constant except
     * SCRIBE is always included, and SCRIBE is added only when hasMicroPaint is true: with false
     * the list holds 22 labels, with true it holds 23, with SCRIBE's label last.
     */
    public static List<String> listLabels(boolean hasMicroPaint) {
        List<String> labels = new ArrayList<>();
        for (EntranceTransition entranceTransition : values()) {
            // For SCRIBE the left side is false and the right side reduces to hasMicroPaint; for
            // every other constant the left side alone admits it.
            if (!entranceTransition.equals(SCRIBE) || (hasMicroPaint && entranceTransition.equals(SCRIBE))) {
                labels.add(entranceTransition.label);
            }
        }

        return labels;
    }

    /**
     * Linear scan that returns the first constant whose label equals the argument; the labels here
     * are distinct, so at most one matches. An unknown label, or null, yields null rather than an
     * exception.
     */
    public static EntranceTransition fromLabel(String label) {
        for (EntranceTransition entranceTransition : values()) {
            if (entranceTransition.label.equals(label)) {
                return entranceTransition;
            }
        }

        return null;
    }

    /**
     * Builds a new animation object on every call for node over duration. The animation argument
     * is read only by SCRIBE and is ignored by every other constant.
     */
    public final Animation createAnimation(Node node, Duration duration, Animation animation) {

        switch (this) {
            case BounceIn:
                return (new BounceInTransition(node, true, duration));
            case BounceInUp:
                return (new BounceInUpTransition(node, true, duration));
            case BounceInDown:
                return (new BounceInDownTransition(node, true, duration));
            case BounceInLeft:
                return (new BounceInLeftTransition(node, true, duration));
            case BounceInRight:
                return (new BounceInRightTransition(node, true, duration));
            case FadeIn:
                return (new FadeInTransition(node, duration));
            case FadeInUp:
                return (new FadeInUpTransition(node, true, duration));
            case FadeInDown:
                return (new FadeInDownTransition(node, true, duration));
            case FadeInLeft:
                return (new FadeInLeftTransition(node, true, duration));
            case FadeInRight:
                return (new FadeInRightTransition(node, true, duration));
            case FlipInX:
                return (new FlipInXTransition(node, true, duration));
            case FlipInY:
                return (new FlipInYTransition(node, true, duration));
            case RollIn:
                return (new RollInTransition(node, true, duration));
            case RotateIn:
                return (new RotateInTransition(node, true, duration));
            case Bounce:
                return (new BounceTransition(node, duration));
            case Flash:
                return (new FlashTransition(node, duration));
            case Flip:
                return (new FlipTransition(node, duration));
            case Pulse:
                return (new PulseTransition(node, duration));
            case Shake:
                return (new ShakeTransition(node, duration));
            case Swing:
                return (new SwingTransition(node, duration));
            case Tada:
                return (new TadaTransition(node, duration));
            case Wobble:
                return (new WobbleTransition(node, duration));
            case SCRIBE:
                // A null caller animation falls back to NoTransition, so SCRIBE never yields null.
                return animation != null ? animation : new NoTransition();
            default:
                // Every current constant has its own case, so this branch is reached only if a
                // constant is added without one.
                return (new NoTransition());
        }
    }
}

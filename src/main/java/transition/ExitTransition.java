/*
 * Maps each exit effect to a display label and builds the matching library transition for a node.
 * listLabels and fromLabel convert between labels and constants, and createAnimation builds a new
 * animation for a given node and duration. Unlike EntranceTransition, every constant is always
 * listed, and none takes a caller-supplied animation.
 */
package transition;

import com.gluonhq.charm.glisten.animation.BounceOutDownTransition;
import com.gluonhq.charm.glisten.animation.BounceOutLeftTransition;
import com.gluonhq.charm.glisten.animation.BounceOutRightTransition;
import com.gluonhq.charm.glisten.animation.BounceOutTransition;
import com.gluonhq.charm.glisten.animation.BounceOutUpTransition;
import com.gluonhq.charm.glisten.animation.BounceTransition;
import com.gluonhq.charm.glisten.animation.FadeOutDownTransition;
import com.gluonhq.charm.glisten.animation.FadeOutLeftTransition;
import com.gluonhq.charm.glisten.animation.FadeOutRightTransition;
import com.gluonhq.charm.glisten.animation.FadeOutTransition;
import com.gluonhq.charm.glisten.animation.FadeOutUpTransition;
import com.gluonhq.charm.glisten.animation.FlashTransition;
import com.gluonhq.charm.glisten.animation.FlipOutXTransition;
import com.gluonhq.charm.glisten.animation.FlipOutYTransition;
import com.gluonhq.charm.glisten.animation.FlipTransition;
import com.gluonhq.charm.glisten.animation.NoTransition;
import com.gluonhq.charm.glisten.animation.PulseTransition;
import com.gluonhq.charm.glisten.animation.RollOutTransition;
import com.gluonhq.charm.glisten.animation.RotateOutTransition;
import com.gluonhq.charm.glisten.animation.ShakeTransition;
import com.gluonhq.charm.glisten.animation.SwingTransition;
import com.gluonhq.charm.glisten.animation.TadaTransition;
import com.gluonhq.charm.glisten.animation.WobbleTransition;

import java.util.ArrayList;
import java.util.List;

import javafx.animation.Animation;
import javafx.scene.Node;
import javafx.util.Duration;

public enum ExitTransition {

    BounceOut(201, "跳出"),
    BounceOutUp(202, "上方跳出"),
    BounceOutDown(203, "下方跳出"),
    BounceOutLeft(204, "左侧跳出"),
    BounceOutRight(205, "右侧跳出"),
    FadeOut(206, "淡出"),
    FadeOutUp(208, "上方淡出"),
    FadeOutDown(210, "下方淡出"),
    FadeOutLeft(212, "左侧淡出"),
    FadeOutRight(214, "右侧淡出"),
    FlipOutX(215, "水平翻转"),
    FlipOutY(216, "垂直翻转"),
    RollOut(217, "滚出"),
    RotateOut(220, "旋转进出"),
    Bounce(223, "弹跳"),
    Flash(224, "闪烁"),
    Flip(225, "翻转"),
    Pulse(227, "脉冲"),
    Shake(228, "摇晃"),
    Swing(230, "摇摆"),
    Tada(231, "悬挂"),
    Wobble(232, "晃动");

    ExitTransition(int value, String label) {
        this.label = label;
    }

    /**
     * Declared after the constructor, which still assigns it. It is set once there and serves both
     * as display text and as the lookup key for fromLabel.
     */
    private String label;

    public final String getLabel() {
        return this.label;
    }

    /**
     * Returns a new animation object on each call. FadeOut and the eight constants from Bounce
     * onward pass only node and duration, while the other constructors also receive true.
     */
    public final Animation createAnimation(Node node, Duration duration) {

        switch (this) {
            case BounceOut:
                return (new BounceOutTransition(node, true, duration));
            case BounceOutUp:
                return (new BounceOutUpTransition(node, true, duration));
            case BounceOutDown:
                return (new BounceOutDownTransition(node, true, duration));
            case BounceOutLeft:
                return (new BounceOutLeftTransition(node, true, duration));
            case BounceOutRight:
                return (new BounceOutRightTransition(node, true, duration));
            case FadeOut:
                return (new FadeOutTransition(node, duration));
            case FadeOutUp:
                return (new FadeOutUpTransition(node, true, duration));
            case FadeOutDown:
                return (new FadeOutDownTransition(node, true, duration));
            case FadeOutLeft:
                return (new FadeOutLeftTransition(node, true, duration));
            case FadeOutRight:
                return (new FadeOutRightTransition(node, true, duration));
            case FlipOutX:
                return (new FlipOutXTransition(node, true, duration));
            case FlipOutY:
                return (new FlipOutYTransition(node, true, duration));
            case RollOut:
                return (new RollOutTransition(node, true, duration));
            case RotateOut:
                return (new RotateOutTransition(node, true, duration));
            // From here on the same effect classes as in the entrance cases are used, so an exit
            // Bounce and an entrance Bounce build the same kind of animation.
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
            // Every constant has a case above, so this branch serves only a constant added without
            // one, and it returns NoTransition instead of null.
            default:
                return (new NoTransition());
        }
    }

    /**
     * Lists all 22 labels in declaration order, in a new list on each call, with no filter, unlike
     * the entrance list.
     */
    public static List<String> listLabels() {
        List<String> labels = new ArrayList<>();

        for (ExitTransition exitTransition : values()) {
            labels.add(exitTransition.getLabel());
        }

        return labels;
    }

    /**
     * Searches only this enum's labels, so a label shared with EntranceTransition, such as those
     * of Bounce or FlipOutX, resolves here to the exit constant. The exit labels are distinct, so
     * at most one constant matches.
     */
    public static ExitTransition fromLabel(String label) {
        for (ExitTransition exitTransition : values()) {
            if (exitTransition.label.equals(label)) {
                return exitTransition;
            }
        }

        // Reached when no label matched, including when label is null, since equals(null) is
        // false.
        return null;
    }
}

/*
 * Two-argument callback that holds the full argument set for a floating toolbar call and replays
 * it with a Composer and a changed-flags integer. The constructor copies sixteen values besides
 * kind into final fields. invoke reads them all back in the same order and passes them, with the
 * Composer cast from p1 and p2 unboxed to int, to one of two FloatingToolbarKt entry points. Kind
 * 0 selects the first entry point and any other kind the second. Both branches pass identical
 * argument lists, so the fields must stay in this order to line up with both targets.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.FloatingToolbarColors;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.FloatingToolbarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class FloatingToolbarContent implements Function2 {
    /**
     * Only 0 is singled out. Every other value, negative ones included, goes to the second target.
     */
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onAction;
    public final FloatingToolbarColors colors;
    /**
     * containerHeight, minWidth and maxWidth are raw floats forwarded without any range check.
     */
    public final float containerHeight;
    public final PaddingValues contentPadding;
    public final FloatingToolbarScrollBehavior scrollBehavior;
    public final Shape shape;
    public final FiniteAnimationSpec animationSpec;
    public final Function2 content;
    public final int contentIndex;
    public final float minWidth;
    public final float maxWidth;
    public final Function3 footer;
    /**
     * flagsA and flagsB are fixed at construction and forwarded just before the Composer. The p2
     * integer, by contrast, comes from the caller on each invocation.
     */
    public final int flagsA;
    public final int flagsB;

    /**
     * kind comes last in the parameter list but is stored first. The arguments are assigned by
     * reference without checks, so objects such as the content lambdas are shared with the caller.
     */
    public FloatingToolbarContent(Modifier modifier, boolean enabled, Function1 onAction, FloatingToolbarColors colors, float containerHeight, PaddingValues contentPadding, FloatingToolbarScrollBehavior scrollBehavior, Shape shape, FiniteAnimationSpec animationSpec, Function2 content, int contentIndex, float minWidth, float maxWidth, Function3 footer, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onAction = onAction;
        this.colors = colors;
        this.containerHeight = containerHeight;
        this.contentPadding = contentPadding;
        this.scrollBehavior = scrollBehavior;
        this.shape = shape;
        this.animationSpec = animationSpec;
        this.content = content;
        this.contentIndex = contentIndex;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.footer = footer;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches copy every field into locals first. Those reads have no side effects, so
        // the only difference between the branches is the target method.
        switch (this.kind) {
            case 0:
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                Function1 onAction = this.onAction;
                FloatingToolbarColors colors = this.colors;
                float containerHeight = this.containerHeight;
                PaddingValues contentPadding = this.contentPadding;
                FloatingToolbarScrollBehavior scrollBehavior = this.scrollBehavior;
                Shape shape = this.shape;
                FiniteAnimationSpec animationSpec = this.animationSpec;
                Function2 content = this.content;
                int contentIndex = this.contentIndex;
                float minWidth = this.minWidth;
                float maxWidth = this.maxWidth;
                Function3 footer = this.footer;
                int flagsA = this.flagsA;
                int flagsB = this.flagsB;
                Composer composer = (Composer) p1;
                // p2 must be a Number. A null or any other boxed type throws before the toolbar
                // call is made.
                int intValue = ((Number) p2).intValue();
                return FloatingToolbarKt.F(modifier, enabled, onAction, colors, containerHeight, contentPadding, scrollBehavior, shape, animationSpec, content, contentIndex, minWidth, maxWidth, footer, flagsA, flagsB, composer, intValue);
            default:
                Modifier modifier2 = this.modifier;
                boolean enabled2 = this.enabled;
                Function1 onAction2 = this.onAction;
                FloatingToolbarColors colors2 = this.colors;
                float containerHeight2 = this.containerHeight;
                PaddingValues contentPadding2 = this.contentPadding;
                FloatingToolbarScrollBehavior scrollBehavior2 = this.scrollBehavior;
                Shape shape2 = this.shape;
                FiniteAnimationSpec animationSpec2 = this.animationSpec;
                Function2 content2 = this.content;
                int contentIndex2 = this.contentIndex;
                float minWidth2 = this.minWidth;
                float maxWidth2 = this.maxWidth;
                Function3 footer2 = this.footer;
                int flagsA2 = this.flagsA;
                int flagsB2 = this.flagsB;
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                return FloatingToolbarKt.u(modifier2, enabled2, onAction2, colors2, containerHeight2, contentPadding2, scrollBehavior2, shape2, animationSpec2, content2, contentIndex2, minWidth2, maxWidth2, footer2, flagsA2, flagsB2, composer2, intValue2);
        }
    }
}

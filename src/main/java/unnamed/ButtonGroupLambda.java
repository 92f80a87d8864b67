/*
 * Stores the arguments of one of four composable calls so that invoke, given a Composer and an
 * int, can repeat that call. Each constructor sets kind (0, 2, 3 and 1 in declaration order) and
 * spreads its arguments over the shared Object fields in its own layout. invoke casts the fields
 * back by the same layout, so a constructor and its invoke branch must change together. Every
 * branch passes flags unchanged, and passes mask with bit 0 set through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonGroupDefaults;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ButtonGroupLambda implements Function2 {
    /**
     * Change bits forwarded to the repeated call after bit 0 is ORed in.
     */
    public final int mask;
    /**
     * source, secondary, shape, state and colors hold different arguments per kind, and their
     * names fit only some kinds.
     */
    public final Object source;
    public final Object secondary;
    public final Object shape;
    public final Object state;
    public final Object colors;
    public final Modifier modifier;
    public final int flags;
    public final boolean enabled;

    /**
     * Kind 0: the ButtonGroupDefaults receiver goes in state, the menu state in secondary and the
     * interaction source in source.
     */
    public ButtonGroupLambda(ButtonGroupDefaults buttonGroup, ButtonGroupMenuState buttonGroupMenuState, Modifier modifier, boolean z, Shape shape, IconButtonColors iconButtonColors, MutableInteractionSource mutableInteractionSource, int n, int n2) {
        this.kind = 0;
        this.state = buttonGroup;
        this.secondary = buttonGroupMenuState;
        this.modifier = modifier;
        this.enabled = z;
        this.shape = shape;
        this.colors = iconButtonColors;
        this.source = mutableInteractionSource;
        this.mask = n;
        this.flags = n2;
    }

    /**
     * Kind 2: onRefresh goes in state, the PullToRefreshState in secondary, the Alignment in
     * shape, indicator in colors and content in source.
     */
    public ButtonGroupLambda(boolean z, Function0 onRefresh, Modifier modifier, PullToRefreshState pullToRefreshState, Alignment alignment, Function3 indicator, Function3 content, int n, int n2) {
        this.kind = 2;
        this.enabled = z;
        this.state = onRefresh;
        this.modifier = modifier;
        this.secondary = pullToRefreshState;
        this.shape = alignment;
        this.colors = indicator;
        this.source = content;
        this.mask = n;
        this.flags = n2;
    }

    /**
     * Kind 3: the SliderColors go in secondary, thumb in shape and track in colors.
     */
    public ButtonGroupLambda(SliderState sliderState, Modifier modifier, boolean z, SliderColors sliderColors, MutableInteractionSource mutableInteractionSource, Function3 thumb, Function3 track, int n, int n2) {
        this.kind = 3;
        this.state = sliderState;
        this.modifier = modifier;
        this.enabled = z;
        this.secondary = sliderColors;
        this.source = mutableInteractionSource;
        this.shape = thumb;
        this.colors = track;
        this.mask = n;
        this.flags = n2;
    }

    /**
     * Kind 1: onDismiss goes in secondary, contextMenuBuilder in shape, onOpenMenu in colors and
     * content in source.
     */
    public ButtonGroupLambda(ContextMenuState contextMenuState, Function0 onDismiss, Function1 contextMenuBuilder, Modifier modifier, boolean z, Function0 onOpenMenu, Function2 content, int n, int n2) {
        this.kind = 1;
        this.state = contextMenuState;
        this.secondary = onDismiss;
        this.shape = contextMenuBuilder;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = onOpenMenu;
        this.source = content;
        this.mask = n;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) p0;
                // The call below runs on the stored ButtonGroupDefaults; with mask = 6, for
                // example, 6 | 1 = 7 goes to updateChangedFlags.
                int changed = (Integer) p1;
                ((ButtonGroupDefaults) this.state).OverflowIndicator((ButtonGroupMenuState) this.secondary, this.modifier, this.enabled, (Shape) this.shape, (IconButtonColors) this.colors, (MutableInteractionSource) this.source, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer2 = (Composer) p0;
                int changed2 = (Integer) p1;
                // Passes the stored arguments back to ContextMenuArea in its parameter order,
                // which differs from the field layout.
                ContextMenuAreaKt.ContextMenuArea((ContextMenuState) this.state, (Function0) this.secondary, (Function1) this.shape, this.modifier, this.enabled, (Function0) this.colors, (Function2) this.source, composer2, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer3 = (Composer) p0;
                int changed3 = (Integer) p1;
                // enabled is the first argument here, and onRefresh comes from state.
                LibraryCalls.pullToRefreshBox(this.enabled, (Function0) this.state, this.modifier, (PullToRefreshState) this.secondary, (Alignment) this.shape, (Function3) this.colors, (Function3) this.source, composer3, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
                return Unit.INSTANCE;
            }
            // Kind 3 and any other value reach this Slider branch.
            default -> {
                Composer composer4 = (Composer) p0;
                int changed4 = (Integer) p1;
                SliderKt.Slider((SliderState) this.state, this.modifier, this.enabled, (SliderColors) this.secondary, (MutableInteractionSource) this.source, (Function3) this.shape, (Function3) this.colors, composer4, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}

package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Captures every argument of one tab-row call so the call can be repeated with a new composer.
 * Variant 0 calls TabRowKt.r, variant 1 calls B, and any other value calls a: the restart lambdas of
 * SecondaryTabRow, TabRow and PrimaryTabRow (R8 named them in the order of their source names).
 */
public final class TabRowLambda implements Function2 {
    public final int variant;
    public final int selectedTabIndex;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final Function3 indicator;
    public final Function2 divider;
    public final Function2 tabs;
    public final int changed;
    public final int defaults;

    public TabRowLambda(int selectedTabIndex, Modifier modifier, long containerColor, long contentColor, Function3 indicator, Function2 divider, Function2 tabs, int changed, int defaults, int variant) {
        this.variant = variant;
        this.selectedTabIndex = selectedTabIndex;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.indicator = indicator;
        this.divider = divider;
        this.tabs = tabs;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return LibraryCalls.secondaryTabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs, changed, defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) first;
                int intValue2 = (Integer) second;
                return LibraryCalls.tabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs, changed, defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) first;
                int intValue3 = (Integer) second;
                return LibraryCalls.primaryTabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs, changed, defaults, composer3, intValue3);
        }
    }
}

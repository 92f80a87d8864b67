/*
 * Adapts a ToggleableAppBarItem into a two-argument function of a Composer and an Integer changed
 * value. The kind chosen at construction picks which of three static ToggleableAppBarItem methods
 * receives the call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.runtime.Composer;

public final class AppBarItemLambda implements Function2 {
    public final int kind;
    public final ToggleableAppBarItem item;

    public AppBarItemLambda(ToggleableAppBarItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        ToggleableAppBarItem item = this.item;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Kind 0 goes to a and kind 1 goes to e. Any other kind, such as 2 or -1, falls through to
        // g, and its result is returned as is.
        switch (kind) {
            default: {
                return ToggleableAppBarItem.g(item, composer, changed);
            }
            case 0: {
                return ToggleableAppBarItem.a(item, composer, changed);
            }
            case 1: {
                return ToggleableAppBarItem.e(item, composer, changed);
            }
        }
    }
}

/*
 * Holds the arguments of a floating toolbar composable and replays them as a two-argument lambda
 * that takes the Composer and a boxed changed value. Kind 0 treats scope as a RowScope and calls
 * FloatingToolbarKt.v. Any other kind treats scope as a ColumnScope and calls FloatingToolbarKt.l.
 * Both calls get the same fields in the same order, and invoke returns the call's result.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class FloatingToolbarLambda implements Function2 {
    public final int kind;
    public final Function3 contentL;
    public final State contentE;
    public final Function1 callback;
    public final String label;
    public final String secondLabel;
    public final boolean enabled;
    public final Function3 leadingContent;
    public final Function3 trailingContent;
    /**
     * Typed as Object because its real type depends on kind. It must be a RowScope when kind is 0
     * and a ColumnScope otherwise, or invoke throws ClassCastException.
     */
    public final Object scope;

    public FloatingToolbarLambda(Function3 contentL, State contentE, Function1 callback, String label, String secondLabel, boolean enabled, Function3 leadingContent, Function3 trailingContent, Object scope, int kind) {
        this.kind = kind;
        this.contentL = contentL;
        this.contentE = contentE;
        this.callback = callback;
        this.label = label;
        this.secondLabel = secondLabel;
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                RowScope rowScope = (RowScope) this.scope;
                Composer composer0 = (Composer) composer;
                // A null or non-Integer changed value fails here, before the toolbar call. The
                // value is passed on without any change to its bits.
                int changedValue = (Integer) changed;
                return FloatingToolbarKt.v(
                        contentL,
                        contentE,
                        callback,
                        label,
                        secondLabel,
                        enabled,
                        leadingContent,
                        trailingContent,
                        rowScope,
                        composer0,
                        changedValue
                );
            }
            default: {
                ColumnScope columnScope = (ColumnScope) this.scope;
                Composer composer0 = (Composer) composer;
                int changedValue = (Integer) changed;
                return FloatingToolbarKt.l(
                        contentL,
                        contentE,
                        callback,
                        label,
                        secondLabel,
                        enabled,
                        leadingContent,
                        trailingContent,
                        columnScope,
                        composer0,
                        changedValue
                );
            }
        }
    }
}

/*
 * Stores the arguments of one app bar call so it can be replayed: invoke takes a Composer and a
 * boxed changed value and calls AppBarColumn or AppBarRow from the stored fields, chosen by kind.
 * Both constructors fill the same fields and differ only in parameter order, so the composable
 * replayed depends only on the kind the caller passes.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class AppBarComposable2 implements Function2 {
    /**
     * Negative values also reach the default branch and so replay AppBarRow.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function3 content;
    /**
     * Passed unchanged as the third argument of both composables.
     */
    public final int flags;
    /**
     * Holds the constructor's actionCallback and is passed as the fourth argument.
     */
    public final Function1 horizontalArrangement;
    /**
     * Never passed as it is: invoke sets bit 0 and runs it through updateChangedFlags to form the
     * changed argument, so for example 4 becomes updateChangedFlags(5).
     */
    public final int padding;
    /**
     * Passed untouched as the last argument, after the changed flags.
     */
    public final int extra;

    /**
     * Takes content before modifier; the constructor below takes them the other way round, yet
     * both store each value in the same field.
     */
    public AppBarComposable2(Function3 content, Modifier modifier, int flags, Function1 actionCallback, int padding, int extra, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.horizontalArrangement = actionCallback;
        this.padding = padding;
        this.extra = extra;
    }

    public AppBarComposable2(Modifier modifier, Function3 content, int flags, Function1 actionCallback, int padding, int extra, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.horizontalArrangement = actionCallback;
        this.padding = padding;
        this.extra = extra;
    }

    /**
     * The Composer argument is cast and passed through as the composer of the replayed call.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Function3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                Function1 actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Kinds 0 and 1 recompose AppBarColumn; the overload with content first is hidden, so both
                // call the one with modifier first (the hidden one delegates to it).
                AppBarColumnKt.AppBarColumn(modifier, content, flags, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(padding | 1), extra);
                return Unit.INSTANCE;
            }
            // Identical to kind 0, field for field.
            case 1: {
                Function3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                Function1 actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                AppBarColumnKt.AppBarColumn(modifier, content, flags, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(padding | 1), extra);
                return Unit.INSTANCE;
            }
            // Same field order and flag handling as the column branches; only the callee differs.
            case 2: {
                Function3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                Function1 actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Kind 2 and any higher kind recompose AppBarRow the same way.
                AppBarRowKt.AppBarRow(modifier, content, flags, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(padding | 1), extra);
                return Unit.INSTANCE;
            }
            // Duplicates kind 2 for every other value.
            default: {
                Function3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                Function1 actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                AppBarRowKt.AppBarRow(modifier, content, flags, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(padding | 1), extra);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Replays one of four static composable functions with stored arguments, picked by kind:
 * AndroidSelectionHandles_androidKt.d for 0, AppScaffoldKt.E for 1, LabelKt.d for 2 and
 * TextFieldSelectionManagerKt.c for any other value. The first and second fields change type with
 * kind and are cast back in invoke. Only kind 1 rebuilds the changed flags from the stored flags
 * and returns tr2.a; the rest forward the unboxed changed value and return the callee's result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class SelectionComposable implements Function2 {
    public final int kind;
    /**
     * Modifier for kinds 0 and 1, TooltipState for 2, ResolvedTextDirection otherwise.
     */
    public final Object first;
    /**
     * Function0 for 0, String for 1, MutableInteractionSource for 2, TextFieldSelectionManager
     * otherwise.
     */
    public final Object second;
    public final boolean enabled;
    public final int flags;

    public SelectionComposable(Modifier modifier, Function0 composeAction, boolean enabled, int flags) {
        this.kind = 0;
        this.first = modifier;
        this.second = composeAction;
        this.enabled = enabled;
        this.flags = flags;
    }

    public SelectionComposable(String str, Modifier modifier, boolean enabled, int flags) {
        this.kind = 1;
        this.second = str;
        this.first = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Kind comes from the caller, so first and second must match its casts: kind 2 needs a
     * TooltipState and a MutableInteractionSource, any value above 2 a ResolvedTextDirection and a
     * TextFieldSelectionManager.
     */
    public SelectionComposable(boolean enabled, Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        tr2 unit = tr2.a;
        switch (kind) {
            case 0:
                return AndroidSelectionHandles_androidKt.d((Modifier) this.first, (Function0) this.second, this.enabled, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                String str = (String) this.second;
                ((Integer) changedArg).getClass();
                // The stored flags get bit 0 set before updateChangedFlags; the changed argument
                // itself is only null-checked above.
                AppScaffoldKt.E(str, (Modifier) this.first, this.enabled, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unit;
            case 2:
                return LabelKt.d(this.enabled, (TooltipState) this.first, (MutableInteractionSource) this.second, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                ResolvedTextDirection resolvedTextDirection = (ResolvedTextDirection) this.first;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.second;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TextFieldSelectionManagerKt.c(this.enabled, resolvedTextDirection, textFieldSelectionManager, this.flags, composer, intValue);
        }
    }
}

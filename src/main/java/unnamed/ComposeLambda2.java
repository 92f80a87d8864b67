/*
 * Adapts three text composables and a time-picker dialog helper to a two-argument function that
 * takes a Composer and a changed-flags Integer. The kind fixed at construction picks the call, and
 * the stored text and flags are its inputs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambda2 implements Function2 {
    public final int kind;
    public final int changed;
    public final String text;

    /**
     * This constructor always sets kind 3, so invoke goes to the default branch.
     */
    public ComposeLambda2(int i, String str) {
        this.kind = 3;
        this.changed = i;
        this.text = str;
    }

    public ComposeLambda2(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        Composer composer = (Composer) obj;
        Integer changedArg = (Integer) obj2;
        switch (kind) {
            case 0: {
                changedArg.intValue();
                // Bit 0 of the stored flags is set before updateChangedFlags normalises them. The
                // passed Integer is only unboxed or null-checked, so a null one throws
                // NullPointerException.
                BookshopScreen.SectionTitle(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                changedArg.getClass();
                TextComposables.PrimaryText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                changedArg.getClass();
                TextComposables.SecondaryText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                result = TimePickerDialogDefaults.c(this.changed, this.text, composer, changedArg);
                break;
            }
        }
        return result;
    }
}

/*
 * Adapts a Composer plus an Integer argument into one of two calls chosen by index. Index 0 calls
 * BoxKt.a and any other value calls TimePickerKt.x, each with the stored modifier and changed
 * values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ModifierLambda implements Function2 {

    public final int index;

    public final Modifier modifier;

    public final int changed;

    public ModifierLambda(Modifier modifier, int changed, int index) {
        this.index = index;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.index) {
            case 0:
                // obj2 must be an Integer; any other type throws ClassCastException here.
                return BoxKt.a(this.modifier, this.changed, composer, ((Integer) obj2).intValue());
            default:
                return TimePickerKt.x(this.modifier, this.changed, composer, ((Integer) obj2).intValue());
        }
    }
}

/*
 * Bundles a TimePickerState, its colors and an index into a two-argument Composer function. Its
 * kind chooses among three static TimePickerKt methods, each given the same five arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;

public final class TimePickerContentLambda implements Function2 {
    public final int kind;
    public final TimePickerState state;
    public final TimePickerColors colors;
    public final int index;

    public TimePickerContentLambda(TimePickerState state, TimePickerColors colors, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.colors = colors;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Kind 0 calls N and kind 1 calls U. Any other kind, such as 2, calls a, and the changed
        // value is passed through unaltered.
        switch (kind) {
            default: {
                return TimePickerKt.a(this.state, this.colors, this.index, composer, changed);
            }
            case 0: {
                return TimePickerKt.N(this.state, this.colors, this.index, composer, changed);
            }
            case 1: {
                return TimePickerKt.U(this.state, this.colors, this.index, composer, changed);
            }
        }
    }
}

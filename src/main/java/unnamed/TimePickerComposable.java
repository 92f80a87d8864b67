/*
 * Replays one of two composables from stored arguments: kinds 0 and 1 call BookstoreFloatingPlayer
 * with enabled, two Function0 actions and modifier, and kind 2 or any other value calls
 * TimePickerKt.ClockFace with modifier, AnalogTimePickerState, TimePickerColors and enabled. The
 * state and colors fields hold either the two actions or the picker state and colors, depending on
 * the constructor. The boxed changed argument is only null-checked; every branch derives its
 * changed flags from the stored flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class TimePickerComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Function0 for kinds 0 and 1, AnalogTimePickerState for kind 2.
     */
    public final Object state;
    /**
     * Function0 for kinds 0 and 1, TimePickerColors for kind 2.
     */
    public final Object colors;
    public final boolean enabled;
    public final int flags;

    /**
     * Kind must be 0 or 1, since any other value sends invoke to the clock face branch, which
     * casts both actions to picker types.
     */
    public TimePickerComposable(boolean enabled, Function0 composeAction, Function0 composeAction2, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = composeAction;
        this.colors = composeAction2;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Always kind 2, the clock face branch.
     */
    public TimePickerComposable(Modifier modifier, AnalogTimePickerState analogTimePickerState, TimePickerColors timePickerColors, boolean enabled, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.state = analogTimePickerState;
        this.colors = timePickerColors;
        this.enabled = enabled;
        this.flags = flags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        switch (kind) {
            case 0: {
                Function0 composeAction = (Function0) this.state;
                Function0 composeAction2 = (Function0) this.colors;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored flags with bit 0 set, then passed through updateChangedFlags, form
                // the changed argument.
                BookstoreFloatingPlayerKt.BookstoreFloatingPlayer(this.enabled, composeAction, composeAction2, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            // Same call as kind 0.
            case 1: {
                Function0 composeAction = (Function0) this.state;
                Function0 composeAction2 = (Function0) this.colors;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                BookstoreFloatingPlayerKt.BookstoreFloatingPlayer(this.enabled, composeAction, composeAction2, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            default: {
                AnalogTimePickerState analogTimePickerState = (AnalogTimePickerState) this.state;
                TimePickerColors timePickerColors = (TimePickerColors) this.colors;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TimePickerColors colors = timePickerColors;
                // Like kinds 0 and 1, the clock face gets this.flags with bit 0 set.
                TimePickerKt.ClockFace(this.modifier, analogTimePickerState, colors, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
        }
    }
}

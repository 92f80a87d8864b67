/*
 * Adapts one of nine composable calls to a two-argument function that takes a Composer and a
 * changed-flags Integer. The kind chooses the call, and the two stored objects plus the flags are
 * its arguments. Kind 0, kind 2 and any kind not matched by a case call app screens with the flags
 * passed through updateChangedFlags after bit 0 is set, then return Unit. Kinds 1 and 3 to 7 hand
 * the raw flags, the Composer and the Integer to a library helper and return whatever it returns.
 * Each branch casts first and second to the types it expects, so a mismatched constructor call
 * fails with ClassCastException only when invoke runs.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.ToggleableButtonGroupItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.priratra.chengziqipao.AdManager;

public final class ComposeWrapper implements SuspendFunction2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Stores first and second in the fields of the same names.
     */
    public ComposeWrapper(Object first, ComposeAction second, int flags, int opcode) {
        this.kind = opcode;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Stores the arguments crosswise: the first argument lands in second and the second lands in
     * first. The branches that read second as their leading parameter therefore see arguments in
     * constructor order.
     */
    public ComposeWrapper(Object first, Object second, int flags, int opcode) {
        this.kind = opcode;
        this.second = first;
        this.first = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;
        switch (this.kind) {
            case 0: {
                Composer composerInstance = (Composer) composer;
                Integer changedInt = (Integer) changed;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                changedInt.intValue();
                PlaybackScreenKt.playerHeader((ComposeAction) this.second, (ComposeAction) this.first, composerInstance, newFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                // Library branches pass the raw flags and the Integer unchanged, and the helper's
                // return value becomes the result of invoke.
                result = SearchBarKt.b0((InteractionSource) this.first, (ComposeAction) this.second, this.flags, (Composer) composer, (Integer) changed);
                break;
            }
            case 2: {
                Composer composerInstance2 = (Composer) composer;
                Integer changedInt2 = (Integer) changed;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                changedInt2.getClass();
                SecondaryScreens.showDetailMetric((String) this.second, (String) this.first, composerInstance2, newFlags);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                result = TabKt.c((SuspendFunction2) this.second, (SuspendFunction2) this.first, this.flags, (Composer) composer, (Integer) changed);
                break;
            }
            case 4: {
                result = TextKt.l((TextStyle) this.second, (SuspendFunction2) this.first, this.flags, (Composer) composer, (Integer) changed);
                break;
            }
            case 5: {
                result = ToggleableAppBarItem.f((ToggleableAppBarItem) this.second, (AppBarMenuState) this.first, this.flags, (Composer) composer, (Integer) changed);
                break;
            }
            case 6: {
                result = ToggleableButtonGroupItem.e((ToggleableButtonGroupItem) this.second, (ButtonGroupMenuState) this.first, this.flags, (Composer) composer, (Integer) changed);
                break;
            }
            case 7: {
                // first is passed without a cast, so any object type is accepted here.
                result = Transition.a((Transition) this.second, this.first, this.flags, (Composer) composer, (Integer) changed);
                break;
            }
            // Reached for kind 8 and for any other unmatched value, including negative ones.
            default: {
                Composer composerInstance3 = (Composer) composer;
                Integer changedInt3 = (Integer) changed;
                int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                changedInt3.intValue();
                WelfareScreenKt.WelfareScreen((AdManager) this.first, (ComposeAction) this.second, composerInstance3, newFlags2);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}

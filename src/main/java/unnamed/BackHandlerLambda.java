/*
 * Stores the arguments of a back-handler composable call so the call can be replayed as a
 * two-argument Composer function. Kind 0 replays BackHandler with a Function0 callback, and every
 * other kind replays PredictiveBackHandler with a Function2 one.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;

public final class BackHandlerLambda implements Function2 {
    public final int kind;
    public final boolean enabled;

    /**
     * Typed as Function because the two branches cast it differently. The stored value must match
     * the cast its kind selects, or invoke throws ClassCastException.
     */
    public final Function content;

    public final int arg1;
    public final int arg2;

    public BackHandlerLambda(boolean enabled, Function content, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Neither branch reads the changed argument; both rebuild their flags from arg1 and pass
        // arg2 through.
        switch (kind) {
            default: {
                // arg1 | 1 sets bit 0 of the stored flags before they pass through
                // updateChangedFlags.
                BackHandler_androidKt.PredictiveBackHandler(this.enabled, (Function2)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1), this.arg2);
                return Unit.INSTANCE;
            }
            case 0: {
                BackHandler_androidKt.BackHandler(this.enabled, (Function0)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1), this.arg2);
                return Unit.INSTANCE;
            }
        }
    }
}

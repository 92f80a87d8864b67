package unnamed;

import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;

/**
 * The runtime type of content must match kind: ComposeAction for kind 0, SuspendFunction2 for any
 * other kind. Otherwise the cast in invoke throws ClassCastException.
 */
public final class BackHandlerLambda implements SuspendFunction2 {
    public final int kind;
    public final boolean enabled;

    public final ClickCallback content;

    public final int arg1;
    public final int arg2;

    public BackHandlerLambda(boolean enabled, ClickCallback content, int arg1, int arg2, int kind) {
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
        switch (kind) {
            default: {
                return BackHandler_androidKt.a(this.enabled, (SuspendFunction2)this.content, this.arg1, this.arg2, composer, changed);
            }
            case 0: {
                return BackHandler_androidKt.b(this.enabled, (ComposeAction)this.content, this.arg1, this.arg2, composer, changed);
            }
        }
    }
}

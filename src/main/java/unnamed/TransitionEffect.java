package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * kind 0 runs TransitionKt.e and any other kind runs TransitionKt.g, on the same transition and
 * disposable effect scope.
 */
public final class TransitionEffect implements gs0 {
    public final Transition transition;

    public TransitionEffect(Transition transition, int n) {
        this.kind = n;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object a) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) a;
        switch (this.kind) {
            case 0 -> {
                return TransitionKt.e(this.transition, disposableEffectScope);
            }
            default -> {
                return TransitionKt.g(this.transition, disposableEffectScope);
            }
        }
    }

    public final int kind;
}

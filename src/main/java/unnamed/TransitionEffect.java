/*
 * Serves as a DisposableEffect body: invoke receives the scope and returns the result of
 * onDispose. That callback calls onDisposed$animation_core on the stored transition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * kind 0 is updateTransition's and any other kind rememberTransition's disposable effect: both
 * tell the transition it was disposed when the scope is disposed.
 */
public final class TransitionEffect implements Function1 {
    public final Transition transition;

    /**
     * The transition comes first and the kind second.
     */
    public TransitionEffect(Transition transition, int n) {
        this.kind = n;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object a) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) a;
        // Both branches run the same code, so kind does not change what invoke does.
        switch (this.kind) {
            case 0 -> {
                return disposableEffectScope.onDispose(() -> {
                    this.transition.onDisposed$animation_core();
                    return Unit.INSTANCE;
                });
            }
            default -> {
                return disposableEffectScope.onDispose(() -> {
                    this.transition.onDisposed$animation_core();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public final int kind;
}

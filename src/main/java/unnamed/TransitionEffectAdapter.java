/*
 * One-argument callback that passes two stored objects and its argument to one of five library
 * functions, chosen by kind. The constructor stores both objects untyped, and invoke casts them
 * per branch, so callers must pair each kind with matching types.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import android.view.View;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;

public final class TransitionEffectAdapter implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TransitionEffectAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 to 3 have explicit cases. Any other value, negative ones included, takes the
        // window insets branch.
        switch (this.kind) {
            case 0:
                // Kind 0 accepts any first object. Only second and p1 are cast.
                return TransitionKt.b(this.first, (CoroutineScope) this.second, (Function0) p1);
            case 1:
                return TransitionKt.h((Transition) this.first, (Transition.TransitionAnimationState) this.second, (DisposableEffectScope) p1);
            case 2:
                return TypefaceRequestCache.a((TypefaceRequestCache) this.first, (TypefaceRequest) this.second, (TypefaceResult) p1);
            case 3:
                // Kind 3 expects p1 to be a boxed Long, and any other type fails the cast.
                return UpdatableAnimationState.a((UpdatableAnimationState) this.first, (Function1) this.second, (Long) p1);
            default:
                return WindowInsetsHolder.Companion.a((WindowInsetsHolder) this.first, (View) this.second, (DisposableEffectScope) p1);
        }
    }
}

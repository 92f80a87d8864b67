/*
 * One-argument callback that forwards p1, two stored values and an enabled flag to one of five
 * Compose library functions, picked by kind. Three constructors fix kinds 1, 2 and 4 and place
 * their values into firstArg and secondArg, so kinds 0 and 3 can only come from the general
 * constructor. invoke casts the slots and p1 to the types of the chosen branch, so a mismatch
 * fails only at call time.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ScopeActionAdapter implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * searchBarState goes to firstArg and scope to secondArg, which is the order case 1 reads them
     * in.
     */
    public ScopeActionAdapter(boolean enabled, CoroutineScope scope, SearchBarState searchBarState) {
        this.kind = 1;
        this.enabled = enabled;
        this.secondArg = scope;
        this.firstArg = searchBarState;
    }

    public ScopeActionAdapter(State state, boolean enabled, Placeable placeable) {
        this.kind = 2;
        this.firstArg = state;
        this.enabled = enabled;
        this.secondArg = placeable;
    }

    /**
     * Any kind outside 0 to 3 reaches the default branch, which expects an Animatable and a
     * RailPredictiveBackState.
     */
    public ScopeActionAdapter(int kind, Object firstArg, boolean enabled, Object secondArg) {
        this.kind = kind;
        this.enabled = enabled;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Kind 4 constructor, the only one that fixes the default branch.
     */
    public ScopeActionAdapter(Animatable animatable, RailPredictiveBackState backState, boolean enabled) {
        this.kind = 4;
        this.firstArg = animatable;
        this.secondArg = backState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        boolean enabled = this.enabled;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (i) {
            case 0:
                return PagerKt.h(enabled, (PagerState) first, (CoroutineScope) second, (SemanticsPropertyReceiver) p1);
            case 1:
                return SearchBarDefaults.r(enabled, (CoroutineScope) second, (SearchBarState) first, (FocusState) p1);
            case 2:
                return SegmentedButtonKt.g((State) first, enabled, (Placeable) second, (Placeable.PlacementScope) p1);
            case 3:
                // Kind 3 expects a String in firstArg and a SnackbarData in secondArg.
                return SnackbarHostKt.c(enabled, (String) first, (SnackbarData) second, (SemanticsPropertyReceiver) p1);
            default:
                return WideNavigationRailKt.k((Animatable) first, (RailPredictiveBackState) second, enabled, (GraphicsLayerScope) p1);
        }
    }
}

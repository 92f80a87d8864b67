/*
 * Adapts a two-argument Kotlin function call to one of two Material 3 helpers chosen by kind,
 * forwarding a captured state object and the enabled and expanded flags together with the call's
 * own arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

public final class ComposeBarAdapter implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final boolean expanded;
    public final Object state;

    public ComposeBarAdapter(Object state, boolean enabled, boolean expanded, int n) {
        this.kind = n;
        this.state = state;
        this.enabled = enabled;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        boolean expanded = this.expanded;
        boolean enabled = this.enabled;
        Object state = this.state;
        // Kind 0 reads state as TextFieldColors and the arguments as a Composer and an Integer.
        // Any other kind reads state as SwipeToDismissBoxState and the arguments as an IntSize and
        // Constraints, so a mismatched pairing throws ClassCastException.
        switch (kind) {
            default:
                return SwipeToDismissBoxKt.g((SwipeToDismissBoxState)state, enabled, expanded, (IntSize)object, (Constraints)object2);
            case 0:
                return SearchBarDefaults.o((TextFieldColors)state, enabled, expanded, (Composer)object, ((Integer)object2).intValue());
        }
    }
}

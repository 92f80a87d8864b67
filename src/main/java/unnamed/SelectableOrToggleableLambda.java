/*
 * A three-argument composable callback that captures selection state, enabled flag, role and click
 * callback. It forwards them, together with a modifier, composer and int from the call, to
 * SelectableKt.a for kind 0 or to ToggleableKt.b for any other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.selection.SelectableKt;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

public final class SelectableOrToggleableLambda implements Function3 {
    public final int kind;
    public final boolean enabled;
    public final Role role;
    public final ClickCallback onClick;
    public final boolean selected;

    public SelectableOrToggleableLambda(boolean selected, boolean enabled, Role role, ClickCallback clickCallback, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.enabled = enabled;
        this.role = role;
        this.onClick = clickCallback;
    }

    @Override // unnamed.ComposeFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        boolean selected = this.selected;
        ClickCallback clickCallback = this.onClick;
        Role role = this.role;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                // The callback is cast to Function0 here and to Function1 below, so the object
                // must implement whichever interface its kind needs; obj3 is unboxed, so null
                // throws.
                return SelectableKt.a(selected, enabled, role, (Function0) clickCallback, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ToggleableKt.b(selected, enabled, role, (Function1) clickCallback, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}

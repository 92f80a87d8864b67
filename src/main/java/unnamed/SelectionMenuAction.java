package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;


public final class SelectionMenuAction implements Function1 {
    public final int kind;
    public final Function0 primary;
    public final Function0 fallback;

    /**
     * Argument order differs from field order: primary, fallback, then kind.
     */
    public SelectionMenuAction(Function0 composeAction, Function0 composeAction2, int i) {
        this.kind = i;
        this.primary = composeAction;
        this.fallback = composeAction2;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        // Kind 0 uses the selection-manager builder; any other kind uses the text-field one. The
        // argument must be a TextContextMenuSession or the cast throws.
        // Both builders' item lambdas do the same: run primary, then close the session unless
        // fallback says not to.
        TextContextMenuSession session = (TextContextMenuSession) obj;
        this.primary.invoke();
        if (this.fallback == null || (Boolean) this.fallback.invoke()) {
            session.close();
        }
        return Unit.INSTANCE;
    }
}

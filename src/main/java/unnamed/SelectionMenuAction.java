package unnamed;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

public final class SelectionMenuAction implements unnamed.ActionCallback {
    public final int kind;
    public final unnamed.ComposeAction primary;
    public final unnamed.ComposeAction fallback;

    /**
     * Argument order differs from field order: primary, fallback, then kind.
     */
    public SelectionMenuAction(unnamed.ComposeAction composeAction, unnamed.ComposeAction composeAction2, int i) {
        this.kind = i;
        this.primary = composeAction;
        this.fallback = composeAction2;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        // Kind 0 uses the selection-manager builder; any other kind uses the text-field one. The
        // argument must be a TextContextMenuSession or the cast throws.
        return switch (this.kind) {
            case 0 -> SelectionManager_androidKt.k(this.primary, this.fallback, (TextContextMenuSession) obj);
            default -> TextFieldSelectionManager_androidKt.a(this.primary, this.fallback, (TextContextMenuSession) obj);
        };
    }
}

package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

/**
 * kind picks which static handler receives target. Values 0, 1 and 2 have their own handlers; any
 * other value falls to AndroidViewHolder.a.
 */
public final class TaggedRunnable implements Runnable {
    public final ComposeAction target;
    public final int kind;

    public TaggedRunnable(int kind, ComposeAction target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                Actual_androidKt.a(target);
                return;
            case 1:
                AndroidComposeView.a(target);
                return;
            case 2:
                AndroidTextContextMenuToolbarProvider.i(target);
                return;
            default:
                AndroidViewHolder.a(target);
                return;
        }
    }
}

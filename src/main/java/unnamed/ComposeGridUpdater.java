package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.runtime.Updater;

/**
 * Kind 0 forwards to the grid span lookup and needs a LazyGridItemSpanScope and an Integer index.
 * Kind 1 uses Updater.b, and any other kind uses Updater.a.
 */
public final class ComposeGridUpdater implements SuspendFunction2 {
    public final int kind;
    public final ActionCallback block;

    public ComposeGridUpdater(ActionCallback block, int kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        ActionCallback block = this.block;
        switch (n) {
            case 0:
                return LazyGridIntervalContent.h(block, (LazyGridItemSpanScope) object, ((Integer) object2).intValue());
            case 1:
                return Updater.b(block, object, (Unit) object2);
            default:
                return Updater.a(block, object, (Unit) object2);
        }
    }
}

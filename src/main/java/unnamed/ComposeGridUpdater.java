package unnamed;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;


/**
 * Kind 0 forwards to the grid span lookup and needs a LazyGridItemSpanScope and an Integer index.
 * Kind 1 (Updater.reconcile) and any other kind (Updater.init) call block with the node.
 */
public final class ComposeGridUpdater implements Function2 {
    public final int kind;
    public final Function1 block;

    public ComposeGridUpdater(Function1 block, int kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Function1 block = this.block;
        switch (n) {
            case 0:
                return (GridItemSpan) block.invoke((LazyGridItemSpanScope) object);
            case 1:
                block.invoke(object);
                return Unit.INSTANCE;
            default:
                block.invoke(object);
                return Unit.INSTANCE;
        }
    }
}

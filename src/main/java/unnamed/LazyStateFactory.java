/*
 * Creates a new Compose lazy layout state on each invoke, starting at the stored first visible
 * item index and scroll offset. Kind 0 gives a grid state, kind 1 a list state, and any other kind
 * a staggered grid state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

public final class LazyStateFactory implements Function0 {
    public final int kind;
    public final int initialIndex;
    public final int initialOffset;

    public LazyStateFactory(int initialIndex, int initialOffset, int kind) {
        this.kind = kind;
        this.initialIndex = initialIndex;
        this.initialOffset = initialOffset;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0:
            return new LazyGridState(initialIndex, initialOffset);
        case 1:
            return new LazyListState(initialIndex, initialOffset);
        default:
            return new LazyStaggeredGridState(initialIndex, initialOffset);
        }
    }
}

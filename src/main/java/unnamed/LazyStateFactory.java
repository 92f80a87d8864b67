package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

/**
 * Creates a lazy grid state for kind 0, a list state for kind 1, or a staggered grid state for any
 * other kind. Each starts at initialIndex, scrolled by initialOffset.
 */
public final class LazyStateFactory implements ComposeAction {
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
            return LazyGridStateKt.e(initialIndex, initialOffset);
        case 1:
            return LazyListStateKt.a(initialIndex, initialOffset);
        default:
            return LazyStaggeredGridStateKt.a(initialIndex, initialOffset);
        }
    }
}

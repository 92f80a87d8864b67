/*
 * Gathers prefetch candidates for a RecyclerView as pairs of layout position and pixel distance
 * packed into one int array. collectPrefetchPositions clears the list, passes this object to the
 * layout manager, and then compares the number of pairs collected against a value stored on the
 * manager.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class PrefetchPositions {
    public int count;
    public int dx;
    public int dy;
    public int[] positions;

    /**
     * Pair number n sits at indices 2n and 2n+1. Negative arguments are reported through Logger2
     * and nothing is stored.
     */
    public final void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            Logger2.argumentError("Layout positions must be non-negative");
            return;
        }
        if (pixelDistance < 0) {
            Logger2.argumentError("Pixel distance must be non-negative");
            return;
        }
        int offset = this.count * 2;
        int[] current = this.positions;
        if (current == null) {
            // The first array holds two pairs, with each slot set to -1.
            int[] created = new int[4];
            this.positions = created;
            Arrays.fill(created, -1);
        } else if (offset >= current.length) {
            // The array doubles once full: with two pairs stored, offset 4 equals length 4, so the
            // new length is 8.
            int[] grown = new int[offset * 2];
            this.positions = grown;
            System.arraycopy(current, 0, grown, 0, current.length);
        }
        int[] target = this.positions;
        target[offset] = layoutPosition;
        target[offset + 1] = pixelDistance;
        this.count++;
    }

    public final void collectPrefetchPositions(RecyclerView recyclerView, boolean nested) {
        // Resetting count and refilling with -1 drops pairs left from the last pass before the
        // layout manager adds new ones.
        this.count = 0;
        int[] current = this.positions;
        if (current != null) {
            Arrays.fill(current, -1);
        }
        androidx.recyclerview.widget.e layoutManager = recyclerView.o;
        if (recyclerView.n != null && layoutManager != null && layoutManager.i) {
            if (nested) {
                if (!recyclerView.f.j()) {
                    layoutManager.i(recyclerView.n.getItemCount(), this);
                }
            } else if (!recyclerView.L()) {
                layoutManager.h(this.dx, this.dy, recyclerView.h0, this);
            }
            // The layout manager got this object, so count now holds the number of pairs added
            // during this pass.
            int collected = this.count;
            if (collected > layoutManager.j) {
                layoutManager.j = collected;
                layoutManager.k = nested;
                recyclerView.d_3.m();
            }
        }
    }
}

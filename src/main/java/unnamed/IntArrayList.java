/*
 * Collects int values in a growable array, with size as the count in use, and exposes them as an
 * unsigned array built from a copy of the used part.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayList extends CounterState {
    public int[] buffer;
    public int size;

    @Override
    public final Object getValue() {
        return LibraryCalls.uintArrayOf(Arrays.copyOf(this.buffer, this.size));
    }

    // Grows the buffer to at least the requested capacity, doubling it when that is larger.
    @Override
    public final void setIndex(int requiredCapacity) {
        int[] current = this.buffer;
        if (current.length < requiredCapacity) {
            int length = current.length * 2;
            if (requiredCapacity < length) {
                requiredCapacity = length;
            }
            this.buffer = Arrays.copyOf(current, requiredCapacity);
        }
    }

    @Override
    public final int getIndex() {
        return this.size;
    }
}

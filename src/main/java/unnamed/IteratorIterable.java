/*
 * Sequence over one stored iterator; every iterator() call returns that same object, so traversals
 * share and use up its position.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IteratorIterable implements Sequence {
    public final int kind;
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator, int kind) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        return iterator;
    }
}

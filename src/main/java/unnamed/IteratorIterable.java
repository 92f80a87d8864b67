package unnamed;

import java.util.Iterator;

/**
 * Every iterator() call returns the same iterator, so the sequence can be walked only once.
 */
public final class IteratorIterable implements ValueSequence {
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

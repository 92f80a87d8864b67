package unnamed;

import java.util.Iterator;

/**
 * Singleton whose iterator is EmptyIterator.INSTANCE; atLeft and atRight return INSTANCE for any
 * index.
 */
public final class EmptyEdgeSet implements ValueSequence, ChildSelector {
    public static final EmptyEdgeSet INSTANCE = new EmptyEdgeSet();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final ValueSequence atLeft(int i) {
        return INSTANCE;
    }

    @Override
    public final ValueSequence atRight(int i) {
        return INSTANCE;
    }
}

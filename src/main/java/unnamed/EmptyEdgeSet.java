/*
 * Singleton ChildSelector with no elements: iterating yields nothing, and atLeft and atRight
 * return this same instance for any index, so chained calls stay empty.
 */
package unnamed;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptyEdgeSet implements Sequence, ChildSelector {
    public static final EmptyEdgeSet INSTANCE = new EmptyEdgeSet();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence atLeft(int i) {
        return INSTANCE;
    }

    @Override
    public final Sequence atRight(int i) {
        return INSTANCE;
    }
}

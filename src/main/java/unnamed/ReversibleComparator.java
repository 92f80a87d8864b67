/*
 * Base comparator whose inverted() wraps this comparator in an InvertedComparator. The int
 * constructor ignores its argument.
 */
package unnamed;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator() {}

    public ReversibleComparator inverted() {
        return new InvertedComparator(this);
    }

    public ReversibleComparator(int tag) {}
}

// Stand-in for Guava's package-private ReverseOrdering: only what ReversibleComparator.inverted needs.
package unnamed;

/**
 * Reverses the order of the comparator it wraps.
 */
public final class InvertedComparator extends ReversibleComparator {
    public final ReversibleComparator forward;

    public InvertedComparator(ReversibleComparator forward) {
        this.forward = forward;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Swapping the arguments flips the sign: if forward puts 1 before 2, this puts 2 before 1.
        return forward.compare(o2, o1);
    }
}

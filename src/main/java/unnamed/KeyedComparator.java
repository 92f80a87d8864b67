/*
 * Orders objects by applying keyExtractor to each one and comparing the two keys with the wrapped
 * comparator. equals, hashCode and toString are all built from those same two parts, so two
 * instances with equal parts behave alike.
 */
package unnamed;

import com.google.common.base.Function;
import java.io.Serializable;
import java.util.Arrays;

public final class KeyedComparator extends ReversibleComparator implements Serializable {
    public final Function keyExtractor;
    public final ReversibleComparator comparator;

    @Override
    public final int compare(Object o1, Object o2) {
        // The extractor runs once per argument on every comparison. For example, with string
        // length as the key, "ab" against "c" compares 2 with 1 and gives a positive result.
        return comparator.compare(keyExtractor.apply(o1), keyExtractor.apply(o2));
    }

    public final boolean equals(Object object) {
        boolean z;
        if (object == this) {
            return true;
        }
        if ((object instanceof KeyedComparator) && keyExtractor.equals(((KeyedComparator) object).keyExtractor) && comparator.equals(((KeyedComparator) object).comparator)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{keyExtractor, comparator});
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(comparator);
        sb.append(".onResultOf(");
        sb.append(keyExtractor);
        sb.append(')');
        return sb.toString();
    }

    public KeyedComparator(Function keyExtractor, ReversibleComparator comparator) {
        super(0);
        this.keyExtractor = keyExtractor;
        this.comparator = comparator;
    }
}

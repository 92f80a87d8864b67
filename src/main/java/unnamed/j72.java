/*
 * Sorted-set view that filters the backing set in field b by predicate c: the comparator is the
 * backing set's, first scans forward for the earliest passing element, last walks backward, and
 * each range view wraps the backing set's range in a new j72 with the same predicate.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class j72 extends i72 implements SortedSet {
    public final Comparator comparator() {
        return ((SortedSet) this.b).comparator();
    }

    public final Object first() {
        Object element;
        Iterator it = this.b.iterator();
        it.getClass();
        ws1 predicate = this.c;
        predicate.getClass();
        while (true) {
            if (it.hasNext()) {
                element = it.next();
                if (predicate.apply(element)) {
                    break;
                }
            } else {
                // No element passes: ErrorReporter.r is called and null is returned.
                ErrorReporter.r();
                return null;
            }
        }
        return element;
    }

    public final SortedSet headSet(Object toElement) {
        return new j72(((SortedSet) this.b).headSet(toElement), this.c);
    }

    public final Object last() {
        ws1 predicate = this.c;
        SortedSet sortedSet = (SortedSet) this.b;
        // Walk backwards until an element passes the filter.
        while (true) {
            Object last = sortedSet.last();
            if (predicate.apply(last)) {
                return last;
            }
            // headSet excludes last, so the set shrinks each step; once it is empty, last throws
            // NoSuchElementException.
            sortedSet = sortedSet.headSet(last);
        }
    }

    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new j72(((SortedSet) this.b).subSet(fromElement, toElement), this.c);
    }

    public final SortedSet tailSet(Object fromElement) {
        return new j72(((SortedSet) this.b).tailSet(fromElement), this.c);
    }

    /**
     * The set must be a SortedSet, since every SortedSet method here casts b.
     */
    public j72(Set set, ws1 predicate) {
        super(set, predicate);
    }
}

/*
 * Static helpers over Kotlin sequences: wrap an iterator as a one-shot sequence, map, map while
 * dropping nulls, find the largest element, join into a string and collect into a list. Each
 * helper walks its input through iterator(), so a sequence from asSequence can be consumed by only
 * one of them, and only once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;
import kotlin.text.StringsKt;

public abstract class SequenceOps {
    public static Sequence asSequence(Iterator $this$asSequence) {
        $this$asSequence.getClass();
        // A second call to iterator() on the result throws IllegalStateException, because the
        // wrapped iterator cannot be restarted.
        return new ConstrainedOnceSequence(new IteratorIterable($this$asSequence, 1));
    }

    /**
     * Joins with separator and no prefix or postfix. An empty sequence gives "", one element gives
     * no separator, and a, b, c with ", " gives "a, b, c". StringsKt.appendElement renders each
     * element.
     */
    public static String joinToString(Sequence $this$joinToString, String separator) {
        // Any exception from iterating or rendering, checked ones included, is rethrown unchanged
        // through sneakyThrow.
        try {
            $this$joinToString.getClass();
            StringBuilder buffer = new StringBuilder();
            Appendable $this$joinTo$iv = buffer;
            $this$joinTo$iv.append((CharSequence) "");
            int count$iv = 0;
            Iterator it = $this$joinToString.iterator();
            while (it.hasNext()) {
                Object element$iv = it.next();
                count$iv++;
                if (count$iv > 1) {
                    $this$joinTo$iv.append((CharSequence) separator);
                }
                StringsKt.appendElement(buffer, element$iv, null);
            }
            $this$joinTo$iv.append((CharSequence) "");
            return buffer.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static TransformingSequence map(
            Sequence $this$map, Function1 transform) {
        $this$map.getClass();
        transform.getClass();
        // The result is lazy: transform runs only as elements are iterated, and again on each
        // iteration.
        return new TransformingSequence($this$map, transform);
    }

    public static FilteringSequence mapNotNull(
            Sequence $this$mapNotNull, Function1 transform) {
        transform.getClass();
        // Transformed values that are null are dropped.
        return (FilteringSequence) SequencesKt.mapNotNull($this$mapNotNull, transform);
    }

    /**
     * Returns null for an empty sequence. Ties keep the earliest maximum, because only a strictly
     * greater element replaces it: for 3, 7, 7, 2 the result is the first 7.
     */
    public static Comparable max(FilteringSequence orderedSequence) {
        Iterator iterator = orderedSequence.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Comparable max = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable e$iv = (Comparable) iterator.next();
            if (max.compareTo(e$iv) < 0) {
                max = e$iv;
            }
        }
        return max;
    }

    /**
     * Chooses the result by size: no elements give the shared empty list, one element gives a
     * single-element list, and more give an ArrayList filled in iteration order.
     */
    public static List toList(Sequence $this$toList) {
        $this$toList.getClass();
        Iterator iterator$iv = $this$toList.iterator();
        if (!iterator$iv.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next$iv = iterator$iv.next();
        if (!iterator$iv.hasNext()) {
            return CollectionsKt.listOf(next$iv);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next$iv);
        do {
            arrayList.add(iterator$iv.next());
        } while (iterator$iv.hasNext());
        return arrayList;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

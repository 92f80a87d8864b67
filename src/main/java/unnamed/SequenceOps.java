package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceOps extends SequenceBase {
    public static ValueSequence asSequence(Iterator $this$asSequence) {
        // getClass() acts as a null check and throws NullPointerException for a null receiver.
        $this$asSequence.getClass();
        return new SequenceImpl(new IteratorIterable($this$asSequence, 1));
    }

    /**
     * Joins with separator and no prefix or postfix. An empty sequence gives "", one element gives
     * no separator, and a, b, c with ", " gives "a, b, c". ChapterCache.appendValue renders each
     * element.
     */
    public static String joinToString(ValueSequence $this$joinToString, String separator) {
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
                ChapterCache.appendValue(buffer, element$iv, null);
            }
            $this$joinTo$iv.append((CharSequence) "");
            return buffer.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static FilterSequence filter(
            ValueSequence $this$filter, ActionCallback predicate) {
        $this$filter.getClass();
        predicate.getClass();
        return new FilterSequence($this$filter, predicate);
    }

    public static OrderedSequence filterNot(
            ValueSequence $this$filterNot, ActionCallback predicate) {
        predicate.getClass();
        return new OrderedSequence(
                new FilterSequence($this$filterNot, predicate),
                false,
                new LambdaDispatcher2(7));
    }

    /**
     * Returns null for an empty sequence. On ties the first maximum wins, because only a strictly
     * greater element replaces it.
     */
    public static Comparable max(OrderedSequence orderedSequence) {
        SequenceIterator iterator = new SequenceIterator(orderedSequence);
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
     * An empty sequence returns the shared EmptyList and one element returns a singleton list.
     * Only two or more elements build a new ArrayList, so callers must not rely on the result
     * being mutable.
     */
    public static List toList(ValueSequence $this$toList) {
        $this$toList.getClass();
        Iterator iterator$iv = $this$toList.iterator();
        if (!iterator$iv.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next$iv = iterator$iv.next();
        if (!iterator$iv.hasNext()) {
            return ListFactory.singletonList(next$iv);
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

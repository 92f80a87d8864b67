/*
 * Iterates over a source whose type is picked by variant: 0 is Object[], 1 int[], 2 long[], 3
 * float[], 4 double[], 5 the Object[] held in a SwitchedThunk's target, 6 an ElementSource, and
 * any other value a ListSerialDescriptor. Each iterator() call makes a fresh iterator, so one
 * instance can be iterated many times.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterable implements Iterable, WindowLayoutSource {
    public final int variant;
    public final Object source;

    public ArrayIterable(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // The cast runs on every call, so a source of the wrong type fails with ClassCastException
        // when iteration starts, not at construction; the getClass calls turn a null array into a
        // NullPointerException.
        switch (this.variant) {
            case 0:
                Object[] objArr = (Object[]) this.source;
                objArr.getClass();
                return new IndexedIterator(objArr);
            case 1:
                int[] iArr = (int[]) this.source;
                iArr.getClass();
                return new IntArrayIterator(iArr);
            case 2:
                long[] jArr = (long[]) this.source;
                jArr.getClass();
                return new LongArrayIterator(jArr);
            case 3:
                float[] fArr = (float[]) this.source;
                fArr.getClass();
                return new IndexedIterator(fArr);
            case 4:
                double[] dArr = (double[]) this.source;
                dArr.getClass();
                return new IndexedIterator(dArr);
            case 5:
                return new WrappingIterator(AdConfigHelper.arrayIterator((Object[]) ((SwitchedThunk) this.source).target));
            case 6:
                ElementSource elementSource = (ElementSource) this.source;
                return new ElementSourceIterator(elementSource);
            default:
                return new IndexedIterator((ListSerialDescriptor) this.source);
        }
    }
}

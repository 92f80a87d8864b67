/*
 * Int-keyed map stored as two parallel arrays and searched with ContainerHelpersKt.binarySearch
 * over the first size slots. put appends in place when the key is above the largest key so far and
 * otherwise defers to insert. insert overwrites an existing key, reuses a DELETED slot at the
 * insertion point, or shifts the tail one slot right. Both growth paths size the arrays from the
 * same table of (1 << e) - 12 byte counts at 4 bytes per slot. clone copies both arrays so later
 * writes to either map stay separate.
 */
package unnamed;

import android.content.res.ColorStateList;

import androidx.collection.internal.ContainerHelpersKt;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

/**
 * keys[0..size) stay sorted ascending, with each value in the matching slot. A slot holding
 * DELETED counts as absent.
 */
public final class ColorStateListSparseArray implements Cloneable
{
    // Marks a removed slot; private in androidx.collection, so held here.
    public static final Object DELETED = new Object();
    public int[] keys;
    public Object[] values;
    /**
     * Counts used slots, DELETED ones included; positions from size up to the array length are
     * spare capacity.
     */
    public int size;

    @Override
    public final ColorStateListSparseArray clone() {
        try {
            final ColorStateListSparseArray cloned = (ColorStateListSparseArray) super.clone();
            // Array clone is shallow: the two maps get separate slots but share the value objects
            // themselves.
            cloned.keys = (int[]) this.keys.clone();
            cloned.values = (Object[]) this.values.clone();
            return cloned;
        }
        catch (Throwable thrown) {
            // Object.clone throws only for classes that are not Cloneable, and this class is
            // Cloneable; anything that does arrive is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // The capacity comes from a fixed budget of 40 bytes; the argument is not used.
    public ColorStateListSparseArray(int initialCapacity) {
        // Looks for the smallest (1 << e) - 12 that is at least 40: e = 4 gives 4 and e = 5 gives
        // 20, both too small, so e = 6 gives 52 and the capacity is 52 / 4 = 13 slots.
        int exponent = 4;
        int arraySize;
        while (true) {
            arraySize = 40;
            if (exponent >= 32) {
                break;
            }
            arraySize = (1 << exponent) - 12;
            if (40 <= arraySize) {
                break;
            }
            exponent++;
        }
        final int capacity = arraySize / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public final Object get(final int key) {
        // A negative result means the key is absent; a DELETED slot and a stored null also read
        // back as null.
        final int keyIndex = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
        if (keyIndex < 0 || this.values[keyIndex] == DELETED) {
            return null;
        }
        return this.values[keyIndex];
    }

    public final void put(final int key, ColorStateList value) {
        // An empty map, or a key above the current maximum, is appended at size with no search and
        // order still holds; an equal or smaller key goes to insert.
        if (this.size == 0 || key > this.keys[this.size - 1]) {
            if (this.size >= this.keys.length) {
                // The target is 4 bytes for each of size + 1 slots, rounded up to the next (1 <<
                // e) - 12: with 13 full slots, 56 rounds up to 116, giving 29 slots.
                int newSize = (this.size + 1) * 4;
                for (int exponent = 4; exponent < 32; exponent++) {
                    int candidate = (1 << exponent) - 12;
                    if (newSize <= candidate) {
                        newSize = candidate;
                        break;
                    }
                }
                final int capacity = newSize / 4;
                this.keys = Arrays.copyOf(this.keys, capacity);
                this.values = Arrays.copyOf(this.values, capacity);
            }
            this.keys[this.size] = key;
            this.values[this.size] = value;
            ++this.size;
        }
        else {
            this.insert(key, value);
        }
    }

    public final void insert(final int key, final Object value) {
        final int binarySearchResult = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
        if (binarySearchResult >= 0) {
            this.values[binarySearchResult] = value;
        }
        else {
            // ~result is the insertion point: keys [2, 5, 9] with key 7 give a result of -3, so
            // the index is 2.
            int iindex = ~binarySearchResult;
            // Reusing the slot keeps the keys sorted, because the old key there was above the new
            // key and the slot before it holds a smaller one; size does not change.
            if (iindex < this.size && this.values[iindex] == DELETED) {
                this.keys[iindex] = key;
                this.values[iindex] = value;
            }
            else {
                if (this.size >= this.keys.length) {
                    int newSize = (this.size + 1) * 4;
                    for (int exponent = 4; exponent < 32; exponent++) {
                        int candidate = (1 << exponent) - 12;
                        if (newSize <= candidate) {
                            newSize = candidate;
                            break;
                        }
                    }
                    final int capacity = newSize / 4;
                    this.keys = Arrays.copyOf(this.keys, capacity);
                    this.values = Arrays.copyOf(this.values, capacity);
                }
                // Moves keys and values in [iindex, size) one slot right; for [2, 5, 9] at index
                // 2, the 9 moves to slot 3 and the 7 is written into slot 2.
                if (this.size - iindex != 0) {
                    final int[] keys = this.keys;
                    final int n = iindex + 1;
                    ArraysKt.copyInto(keys, keys, n, iindex, this.size);
                    final Object[] values = this.values;
                    ArraysKt.copyInto(values, values, n, iindex, this.size);
                }
                this.keys[iindex] = key;
                this.values[iindex] = value;
                ++this.size;
            }
        }
    }

    public final Object valueAt(final int index) {
        // The bound is the array length, not size, so indexes from size up to capacity return
        // spare-slot contents instead of throwing.
        if (index >= this.values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[index];
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // 28 characters per entry is only a starting capacity; the builder grows beyond it when
        // needed.
        final StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }
            final int key = this.keys[i];
            buffer.append(key);
            buffer.append('=');
            final Object value = this.valueAt(i);
            // A map stored inside itself prints as (this Map) rather than recursing into its own
            // toString.
            if (value != this) {
                buffer.append(value);
            }
            else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

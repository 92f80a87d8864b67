/*
 * Read side of an open-addressing hash map from object keys to int values. metadata packs one
 * control byte per slot, eight slots to a long, and keys and values are parallel arrays indexed by
 * slot. findIndex probes groups of eight control bytes for the key's 7-bit hash tag, and
 * indexOfExisting looks up through it. equals, hashCode and toString instead walk metadata long by
 * long to visit every slot whose byte is below 128. No method here writes the tables; they are
 * read as they stand.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObjectIntMap {
    /**
     * findIndex reads the long after the one holding a slot, so a group of eight can run across
     * two longs.
     */
    public long[] metadata;
    public Object[] keys;
    public int[] values;
    /**
     * ANDed with probe positions to wrap them, so its set bits must be contiguous from bit 0.
     */
    public int capacityMask;
    /**
     * Number of entries. equals compares it first, and toString counts against it to place
     * separators.
     */
    public int size;

    // Probes 8-slot groups of control bytes for slots whose 7-bit tag matches the key's hash
    public final int findIndex(Object key) {
        int offset = 0;
        // A null key hashes as 0 and is matched through areEqual.
        int hashVal = (key != null ? key.hashCode() : 0) * -862048943;
        // Multiplying by the odd constant and xoring the low half into the high half spreads the
        // bits. The low 7 bits then become the tag h1, and the bits above them give the starting
        // slot.
        int hashCode = hashVal ^ hashVal << 16;
        int h1 = hashCode & 0x7f;
        int capacityMask = this.capacityMask;
        int hashIndex = hashCode >>> 7;

        for (; ; ) {
            int probe = hashIndex & capacityMask;
            long[] metadata = this.metadata;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = metadata[word] >>> shift;
            // Gathers eight control bytes starting at slot probe. low supplies bytes from word,
            // and the next word shifted left supplies the rest. The sign-derived mask is zero when
            // shift is 0, because Java masks a shift of 64 to 0, which would otherwise OR the
            // whole next word in.
            long group = ((metadata[word + 1] << (64 - shift)) & (-(long) shift >> 63)) | low;

            // Xoring with the tag copied into every byte turns each matching byte into 0x00. The
            // next line's zero-byte test then sets bit 7 of each such byte in found; for example,
            // tag 0x25 against a control byte 0x25 gives 0x00 there. The test can flag extra
            // bytes, but areEqual confirms each candidate.
            long v = h1 * 72340172838076673L ^ group;
            long found = ~v & (v - 72340172838076673L) & 0x8080808080808080L;
            while (found != 0) {
                int zeros = Long.numberOfTrailingZeros(found);
                // Each flagged bit sits at 8n + 7 for byte n, so zeros >> 3 recovers n. For
                // example, zeros 23 gives byte 2, which is offset from probe and wrapped.
                int index = ((zeros >> 3) + probe) & capacityMask;
                if (Intrinsics.areEqual(keys[index], key)) {
                    return index;
                }

                // Clears the lowest set bit to move on to the next candidate.
                found = found & found - 1;
            }

            // Stops once the group holds a byte with bit 7 set and bit 1 clear. Shifting ~group
            // left by 6 lines each byte's bit 1 up under its bit 7 to find it.
            if ((group & (~group << 6) & 0x8080808080808080L) != 0)
                break;

            // The step grows by 8 each round, so probes start 8, 24, 48 and so on slots past the
            // first.
            offset += 8;
            hashIndex = probe + offset;
        }

        // Reached only through the break, meaning no slot matched the key.
        return -1;
    }

    /**
     * Despite its name, returns the int value stored under key. It throws NoSuchElementException
     * when findIndex reports -1.
     */
    public final int indexOfExisting(Object key) {
        int index = this.findIndex(key);

        if (index < 0) {
            throw new NoSuchElementException("There is no key " + key + " in the map");
        } else {
            return this.values[index];
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;

        if (o instanceof ObjectIntMap) {
            ObjectIntMap other = (ObjectIntMap) o;
            // With equal sizes it is enough to find every entry of this map in other with the same
            // value, because other can then hold nothing extra.
            if (other.size != this.size) {
                return false;
            } else {
                Object[] k = this.keys;
                int[] v = this.values;
                long[] m = this.metadata;
                // c is the index of the last long scanned, so the final long of metadata is never
                // visited. A metadata array of length 0 or 1 gives c < 0 and counts as equal.
                var c = m.length - 2;

                if (c < 0)
                    return true;

                var i = 0;

                while (true) {
                    long g = m[i];
                    // A long is scanned only when this test, which marks bytes with bit 7 set and
                    // bit 0 clear, does not come out equal to APPEAR.
                    if (((~g << 7) & g & 0x8080808080808080L) != APPEAR) {
                        // ~(i - c) >>> 31 is 1 only when i equals c. That makes shift 8 for
                        // earlier longs and 7 for the last one; for example, i = c gives 8 - 1 =
                        // 7.
                        var shift = 8 - (~(i - c) >>> 31);
                        for (var j = 0; j < shift; ++j) {
                            // A low byte below 128 has bit 7 clear and marks a full slot. Shifting
                            // g right by 8 brings the next byte down.
                            if ((g & 0xFFL) < 128L) {
                                var index = (i << 3) + j;
                                var key = k[index];
                                var value = v[index];
                                var otherIndex = other.findIndex(key);
                                if (otherIndex < 0 || value != other.values[otherIndex]) {
                                    return false;
                                }
                            }

                            g = g >> 8;
                        }

                        // A shift below 8 means the last long was just scanned, so every entry has
                        // matched.
                        if (shift != 8)
                            return true;
                    }

                    // Also ends the walk at c when that long was skipped as a whole.
                    if (i == c)
                        return true;

                    i = i + 1;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Sums keyHash ^ value over full slots, so the result does not depend on slot order and equal
     * maps hash alike. For example, key hash 5 with value 3 adds 6, and a null key counts as hash
     * 0.
     */
    @Override
    public final int hashCode() {
        var hash = 0;
        var k = this.keys;
        var v = this.values;
        long[] m = this.metadata;
        int c = m.length - 2;

        if (c < 0)
            return hash;

        for (var i = 0; ; i = i + 1) {
            var g = m[i];
            if (((~g << 7) & g & 0x8080808080808080L) != APPEAR) {
                var shift = 8 - (~(i - c) >>> 31);
                for (var j = 0; j < shift; ++j) {
                    if ((g & 0xFFL) < 128L) {
                        var key = k[(i << 3) + j];
                        var value = v[(i << 3) + j];
                        var keyHash = key != null ? key.hashCode() : 0;
                        hash = hash + (keyHash ^ Integer.hashCode(value));
                    }

                    g = g >> 8;
                }

                if (shift != 8)
                    return hash;
            }

            if (i == c)
                return hash;
        }
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        } else {
            StringBuilder s = new StringBuilder();
            s.append('{');
            Object[] k = this.keys;
            int[] v = this.values;
            long[] m = this.metadata;
            var c = m.length - 2;

            if (c < 0)
                return s.append('}').toString();

            var appended = 0;

            for (var i = 0; ; i = i + 1) {
                var g = m[i];
                if (((~g << 7) & g & 0x8080808080808080L) != APPEAR) {
                    var shift = 8 - (~(i - c) >>> 31);
                    for (var j = 0; j < shift; ++j) {
                        if ((g & 0xFFL) < 128L) {
                            var index = (i << 3) + j;
                            Object key = k[index];
                            var value = v[index];
                            // A map holding itself as a key prints (this) instead of recursing
                            // into its own toString.
                            if (key == this) {
                                key = "(this)";
                            }
                            s.append(key);
                            s.append("=");
                            s.append(value);
                            appended++;
                            // appended is counted against size, so no separator follows the last
                            // entry.
                            if (appended < this.size) {
                                s.append(", ");
                            }
                        }

                        g = g >> 8;
                    }

                    if (shift != 8)
                        return s.append('}').toString();
                }

                if (i == c)
                    return s.append('}').toString();
            }
        }
    }

    private static final long APPEAR = -9187201950435737472L;
}

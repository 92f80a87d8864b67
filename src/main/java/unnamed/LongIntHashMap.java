/*
 * Maps long keys to int values in one table of slots, with one control byte per slot. put hashes
 * the key, takes the high bits as the probe start and the low 7 bits as a tag, and scans 8 control
 * bytes at a time for that tag, overwriting the value when a stored key matches. When the key is
 * absent, probeSlot finds the first free slot on the same probe path. If growthLeft is zero, the
 * table is first rehashed in place or grown through allocate. Bytes below 128 hold a live entry's
 * tag, 128 marks an empty slot and 255 marks the sentinel after the last slot.
 */
package unnamed;

import androidx.collection.IntSetKt;
import androidx.collection.LongSetKt;
import androidx.collection.ScatterMapKt;
import androidx.collection.internal.RuntimeHelpersKt;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

// Open-addressing long-to-int map; control bytes are kept in 8-slot groups inside the metadata array.
public final class LongIntHashMap extends LongIntMapBase {
    /**
     * How many more inserts may fill an empty slot before put must rehash or grow; reusing a slot
     * whose byte is 254 does not lower it.
     */
    public int growthLeft;

    /**
     * The argument is an entry count; unloadedCapacity turns it into a slot count, and a negative
     * argument is rejected.
     */
    public LongIntHashMap(int i) {
        this.metadata = ScatterMapKt.EmptyGroup;
        this.keys = LongSetKt.getEmptyLongArray();
        this.values = IntSetKt.getEmptyIntArray();
        if (i >= 0) {
            allocate(ScatterMapKt.unloadedCapacity(i));
            return;
        }
        RuntimeHelpersKt.throwIllegalArgumentException("Capacity must be a positive value.");
        throw null;
    }

    // Returns the first empty or deleted slot on the probe sequence of the given hash.
    public final int probeSlot(int hash) {
        int mask = this.capacity;
        int slot = hash & mask;
        int probeOffset = 0;
        while (true) {
            long[] metadata = this.metadata;
            int word = slot >> 3;
            int shift = (slot & 7) << 3;
            long low = metadata[word] >>> shift;
            // Reads the 8 control bytes starting at slot even when they straddle two words. Java
            // treats a shift by 64 as a shift by 0, so when shift is 0 the sign-derived mask
            // zeroes the next word's part.
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Flags bytes with the top bit set and the lowest bit clear, which is true for 128 and
            // 254 but not for the 255 sentinel, so probing never returns the slot past the end.
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return slot + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
            }
            probeOffset += 8;
            // Each miss advances the start by a growing step of 8, 16, 24 and so on, wrapping
            // through the mask.
            slot = slot + probeOffset & mask;
        }
    }

    public final void allocate(int capacity) {
        int newCapacity;
        if (capacity > 0) {
            newCapacity = Math.max(7, ScatterMapKt.normalizeCapacity(capacity));
        } else {
            newCapacity = 0;
        }
        this.capacity = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = ScatterMapKt.EmptyGroup;
        } else {
            // Room for one byte per slot, one sentinel and a trailing copy of the first group, in
            // whole words: capacity 7 gives (7 + 15) & ~7 = 16 bytes (2 words), and capacity 15
            // gives 24 bytes (3 words).
            int wordCount = (newCapacity + 15 & ~7) >> 3;
            metadata = new long[wordCount];
            Arrays.fill(metadata, 0, wordCount, -9187201950435737472L);
        }
        this.metadata = metadata;
        // Mark the sentinel byte that ends the table.
        int sentinelWord = newCapacity >> 3;
        long word = metadata[sentinelWord];
        // For capacity 7 the sentinel is byte 7 of word 0, so the mask is 255 shifted left by 56.
        long sentinelMask = 255L << ((newCapacity & 7) << 3);
        metadata[sentinelWord] = word & ~sentinelMask | sentinelMask;
        // Uses size rather than zero, so when growth reuses allocate the entries about to be
        // copied back are already counted.
        growthLeft = ScatterMapKt.loadedCapacity(this.capacity) - size;
        keys = new long[newCapacity];
        values = new int[newCapacity];
    }

    /**
     * Takes the value first, then the key. An existing key keeps its slot and only its value is
     * rewritten.
     */
    public final void put(int value, long key) {
        // The key's hash is scrambled by a multiply and by an xor with itself shifted left 16.
        // hash1 (bits 7 and up) picks the probe start, and hash2 (the low 7 bits) is the tag kept
        // in the control byte.
        int scrambled = Long.hashCode(key) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int hash1 = hash >>> 7;
        int hash2 = hash & 0x7f;
        int mask = this.capacity;
        int slot = hash1 & mask;
        int probeOffset = 0;
        while (true) {
            long[] metadata = this.metadata;
            int word = slot >> 3;
            int shift = (slot & 7) << 3;
            long low = metadata[word] >>> shift;
            long group = metadata[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long tag = hash2;
            long diff = group ^ tag * 72340172838076673L;
            // Sets the top bit of each byte in the group that may equal the tag. A byte can be
            // flagged without matching, so every candidate is checked against keys.
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (matches != 0L) {
                    index = slot + (Long.numberOfTrailingZeros(matches) >> 3) & mask;
                    if (this.keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // Looks for a byte of 128 (top bit set, bit 1 clear). An empty slot in the
                    // group ends the search with the key absent; without one, probing moves to the
                    // next group.
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        probeOffset += 8;
                        slot = slot + probeOffset & mask;
                        break;
                    }
                    int target = probeSlot(hash1);
                    int unchanged;
                    // Room is needed only when growthLeft is zero and the chosen slot is not 254.
                    if (this.growthLeft == 0
                            && (this.metadata[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.capacity;
                        // Unsigned comparison of size * 32 with capacity * 25. For capacity 127,
                        // size 99 gives 3168 <= 3175 and rehashes in place, while size 100 gives
                        // 3200 and grows. Tables of 8 slots or fewer always grow.
                        if (currentCapacity > 8 && Long.compare(size * 32L ^ 0x8000000000000000L,
                                currentCapacity * 25L ^ 0x8000000000000000L) <= 0) {
                            // Many deleted slots: rehash in place instead of growing.
                            long[] meta = this.metadata;
                            int tableCapacity = this.capacity;
                            long[] keyArray = this.keys;
                            int[] valueArray = this.values;
                            int groupCount = tableCapacity + 7 >> 3;
                            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                                long fullBits = meta[groupIndex] & 0x8080808080808080L;
                                // Per byte, a live tag becomes 254 and every other byte becomes
                                // 128, so 254 now marks exactly the entries still to be re-placed.
                                meta[groupIndex] = 0xfefefefefefefefeL & ~fullBits + (fullBits >>> 7);
                            }
                            unchanged = 0;
                            int lastIndex = ArraysKt.getLastIndex(meta);
                            int beforeLast = lastIndex - 1;
                            // Restores the 255 sentinel at index capacity, the top byte of the
                            // second-to-last word, and refreshes the trailing copy of word 0.
                            meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            meta[lastIndex] = meta[0];
                            int pos = 0;
                            while (pos != tableCapacity) {
                                int posWord = pos >> 3;
                                long posBits = meta[posWord];
                                int posShift = (pos & 7) << 3;
                                long posByte = posBits >> posShift & 0xffL;
                                if (posByte == 128L || posByte != 254L) {
                                    pos++;
                                    continue;
                                }
                                int movedScrambled = Long.hashCode(keyArray[pos]) * -862048943;
                                int movedHash = movedScrambled ^ movedScrambled << 16;
                                int movedHash1 = movedHash >>> 7;
                                int newSlot = probeSlot(movedHash1);
                                int probeStart = movedHash1 & tableCapacity;
                                // If the best free slot lies in the same 8-slot group, counted
                                // from the probe start, as the entry's current position, the entry
                                // stays where it is and only gets its tag back.
                                if ((newSlot - probeStart & tableCapacity) / 8 == (pos - probeStart & tableCapacity) / 8) {
                                    meta[posWord] = (long) (movedHash & 0x7f) << posShift
                                            | meta[posWord] & ~(255L << posShift);
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    pos++;
                                    continue;
                                }
                                int newWord = newSlot >> 3;
                                long newBits = meta[newWord];
                                int newShift = (newSlot & 7) << 3;
                                // Moving into an empty slot frees the old one as 128. Landing on
                                // another waiting entry swaps the two and steps pos back so the
                                // swapped-in entry is handled next.
                                if ((newBits >> newShift & 0xffL) == 128L) {
                                    meta[newWord] = newBits & ~(255L << newShift)
                                            | (long) (movedHash & 0x7f) << newShift;
                                    meta[posWord] = meta[posWord] & ~(255L << posShift) | 128L << posShift;
                                    keyArray[newSlot] = keyArray[pos];
                                    keyArray[pos] = 0L;
                                    valueArray[newSlot] = valueArray[pos];
                                    valueArray[pos] = 0;
                                } else {
                                    meta[newWord] = (long) (movedHash & 0x7f) << newShift
                                            | newBits & ~(255L << newShift);
                                    long swappedKey = keyArray[newSlot];
                                    keyArray[newSlot] = keyArray[pos];
                                    keyArray[pos] = swappedKey;
                                    int swappedValue = valueArray[newSlot];
                                    valueArray[newSlot] = valueArray[pos];
                                    valueArray[pos] = swappedValue;
                                    pos--;
                                }
                                meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                pos++;
                            }
                            this.growthLeft = ScatterMapKt.loadedCapacity(this.capacity) - size;
                        } else {
                            unchanged = 0;
                            // Grows to nextCapacity. The old arrays are captured before allocate
                            // replaces them, and each live entry (byte below 128) goes to the
                            // first free slot on its new probe path without key comparisons.
                            int newCapacity = ScatterMapKt.nextCapacity(this.capacity);
                            long[] oldMetadata = this.metadata;
                            long[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int oldCapacity = this.capacity;
                            allocate(newCapacity);
                            long[] newMetadata = this.metadata;
                            long[] newKeys = this.keys;
                            int[] newValues = this.values;
                            int newMask = this.capacity;
                            for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                                if ((oldMetadata[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                                    long movedKey = oldKeys[oldIndex];
                                    int movedScrambled = Long.hashCode(movedKey) * -862048943;
                                    int movedHash = movedScrambled ^ movedScrambled << 16;
                                    int newSlot = probeSlot(movedHash >>> 7);
                                    int newWord = newSlot >> 3;
                                    int newShift = (newSlot & 7) << 3;
                                    // Also copies the updated word into the trailing mirror for
                                    // slots 0 to 6. With mask 15, slot 3 gives ((3 - 7) & 15) + 7
                                    // = 19, and 19 >> 3 = 2, the last word; slot 9 gives 9 >> 3 =
                                    // 1, the word just written.
                                    newMetadata[(newSlot - 7 & newMask) + (newMask & 7) >> 3] = newMetadata[newWord] =
                                            newMetadata[newWord] & ~(255L << newShift)
                                                    | (long) (movedHash & 0x7f) << newShift;
                                    newKeys[newSlot] = movedKey;
                                    newValues[newSlot] = oldValues[oldIndex];
                                }
                            }
                        }
                        // The layout changed, so the insertion slot is searched again.
                        target = probeSlot(hash1);
                    } else {
                        unchanged = 0;
                    }
                    size++;
                    int left = this.growthLeft;
                    long[] current = this.metadata;
                    int targetWord = target >> 3;
                    long targetBits = current[targetWord];
                    int targetShift = (target & 7) << 3;
                    // Growth is spent only when the slot was empty (128); otherwise unchanged,
                    // which is 0, is subtracted.
                    this.growthLeft = left - ((targetBits >> targetShift & 0xffL) == 128L ? 1 : unchanged);
                    int currentMask = this.capacity;
                    current[(target - 7 & currentMask) + (currentMask & 7) >> 3] = current[targetWord] =
                            targetBits & ~(255L << targetShift) | tag << targetShift;
                    // Stored as ~target so the code below can tell a new slot (negative) from a
                    // found one; the xor restores it, turning -4 back into 3.
                    index = ~target;
                }
                if (index < 0) {
                    index ^= 0xffffffff;
                }
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
        }
    }
}

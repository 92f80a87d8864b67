/*
 * Wraps a 32-bit int read as unsigned. Ordering and toString use the unsigned view, while equals
 * and hashCode use the raw bits, which match exactly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int otherValue = ((UnsignedInt) other).value;
        // flipping the sign bit lets a signed comparison order the values as unsigned
        return Intrinsics.compare(this.value ^ Integer.MIN_VALUE, otherValue ^ Integer.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UnsignedInt)) {
            return false;
        }
        if (this.value != ((UnsignedInt) other).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // Masking into a long drops the sign extension, so a value of -1 prints as 4294967295.
        return String.valueOf(value & 4294967295L);
    }
}

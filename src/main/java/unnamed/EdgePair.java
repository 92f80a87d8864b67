/*
 * Holds an immutable pair of EdgeType values compared by value, with DEFAULT pairing NONE with
 * NONE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EdgePair {
    public static final EdgePair DEFAULT;
    public final EdgeType first;
    public final EdgeType second;

    static {
        EdgeType edgeType = EdgeType.NONE;
        DEFAULT = new EdgePair(edgeType, edgeType);
    }

    public EdgePair(EdgeType first, EdgeType second) {
        // Calling getClass on a null argument throws NullPointerException, so neither field is
        // ever null.
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EdgePair)) {
            return false;
        }
        EdgePair other2 = (EdgePair) other;
        if (!Intrinsics.areEqual(this.first, other2.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, other2.second);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the hash of first plus the hash of second, consistent with equals
        // comparing both fields in order, so swapped pairs are distinct and usually hash apart.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Output looks like first=second.
        StringBuilder linePool = new StringBuilder();
        linePool.append(this.first);
        linePool.append('=');
        linePool.append(this.second);
        String sb = linePool.toString();
        return sb;
    }
}

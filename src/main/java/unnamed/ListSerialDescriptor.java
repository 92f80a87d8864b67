/*
 * Describes an enum-kind serial type whose element descriptors are created lazily on first lookup.
 * Equality, hashing and the string form all depend only on the serial name and the element names.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

public final class ListSerialDescriptor extends PluginGeneratedSerialDescriptor {
    public final Lazy elements;
    public final SerialKind kind = SerialKind.ENUM.INSTANCE;

    /**
     * The factory gets the element count, the serial name and this descriptor, and the array is
     * built on the first getElementDescriptor call.
     */
    public ListSerialDescriptor(String str, int i) {
        super(str, null, i);
        ElementDescriptorsFactory supplier = new ElementDescriptorsFactory(i, str, this);
        this.elements = LazyKt.lazy(supplier);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SerialDescriptor)) {
            return false;
        }
        SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
        // Any enum-kind descriptor, whatever its class, is equal when serial names and cached
        // element names match.
        if (serialDescriptor.getKind() != SerialKind.ENUM.INSTANCE) {
            return false;
        }
        return getSerialName().equals(serialDescriptor.getSerialName()) && Intrinsics.areEqual(Platform_commonKt.cachedSerialNames(this), Platform_commonKt.cachedSerialNames(serialDescriptor));
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        // An index outside the element count throws ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.elements.getValue())[i];
    }

    @Override
    public final int hashCode() {
        // Combines the name hash with a list-style hash of the element names: for names [A], i =
        // 31 + 65 = 96, giving nameHash * 31 + 96.
        int hashCode = getSerialName().hashCode();
        Iterator names = SerialDescriptorKt.getElementNames(this).iterator();
        int i = 1;
        while (names.hasNext()) {
            String str = (String) names.next();
            i = (i * 31) + (str != null ? str.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        Iterable arrayIterable = SerialDescriptorKt.getElementNames(this);
        // Prints e.g. Color(RED, GREEN); limit -1 means no element is cut off, so the "..." marker
        // is never used.
        return CollectionsKt.joinToString(arrayIterable, ", ", getSerialName().concat("("), ")", -1, "...", null);
    }
}

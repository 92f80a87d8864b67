package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ListSerialDescriptor extends BaseSerialDescriptor {
    public final LazyValue elements;
    public final DefaultPriority kind = DefaultPriority.DEFAULT_INSTANCE;

    public ListSerialDescriptor(String str, int i) {
        super(str, null, i);
        ElementDescriptorsFactory supplier = new ElementDescriptorsFactory(i, str, this);
        // Element descriptors are built on first use, not in the constructor.
        this.elements = new LazyValue(supplier);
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
        // Equality needs the same kind, the same serial name and equal element-name sets.
        if (serialDescriptor.d() != DefaultPriority.DEFAULT_INSTANCE) {
            return false;
        }
        return serialName.equals(serialDescriptor.i()) && AdConfigHelper.equalsNullSafe(SetUtils.namesOf(this), SetUtils.namesOf(serialDescriptor));
    }

    @Override
    public final DescriptorKind d() {
        return this.kind;
    }

    @Override
    public final SerialDescriptor h(int i) {
        return ((SerialDescriptor[]) this.elements.getValue())[i];
    }

    @Override
    public final int hashCode() {
        int hashCode = serialName.hashCode();
        // Combines the serial name with each element name using a multiplier of 31, with null
        // names counting as 0. This matches the fields that equals compares.
        IndexedIterator names = new IndexedIterator((ListSerialDescriptor) this);
        int i = 1;
        while (names.hasNext()) {
            String str = (String) names.next();
            i = (i * 31) + (str != null ? str.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        ArrayIterable arrayIterable = new ArrayIterable(this, 7);
        // The output is the serial name followed by its elements in brackets, e.g. "name(a, b)".
        return ListUtils.joinToString(arrayIterable, ", ", serialName.concat("("), ")", null, 56);
    }
}

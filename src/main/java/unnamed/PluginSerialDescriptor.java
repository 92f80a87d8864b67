/*
 * An immutable serial descriptor built from a DescriptorBuilder's parallel lists of element names,
 * descriptors, annotations and optional flags. The constructor copies them into arrays, a name set
 * and a name-to-index map. Index lookups read the arrays and name lookups read the map. The hash
 * code is computed lazily on first use. equals compares serial name, type parameters, element
 * count, and each element's serial name and kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PluginSerialDescriptor implements SerialDescriptor, DescriptorMarker {
    public final String[] elementNamesArray;
    public final LazyValue hashCodeLazy;
    public final List[] elementAnnotations;
    public final SerialDescriptor[] elementDescriptors;
    public final boolean[] elementOptional;
    /**
     * Passed in separately from the builder lists. Index accessors read the arrays directly, so an
     * index outside an array's length throws.
     */
    public final int elementsCount;
    public final HashSet elementNames;
    public final Map nameToIndex;
    public final ResultKt kind;
    public final String serialName;
    public final SerialDescriptor[] typeParameterDescriptors;

    public PluginSerialDescriptor(String name, ResultKt kind, int elementsCount, List typeParameters, DescriptorBuilder builder) {
        this.serialName = name;
        this.kind = kind;
        this.elementsCount = elementsCount;
        ArrayList names = builder.elementNames;
        names.getClass();
        // Duplicate element names collapse to one entry in this set, while the array below keeps
        // them all in builder order.
        HashSet hashSet = new HashSet(MapCapacity.capacityFor(CollectionUtils.sizeOrDefault(names, 12)));
        ListUtils.copyInto(names, hashSet);
        this.elementNames = hashSet;
        this.elementNamesArray = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = SetUtils.toDescriptorArray(builder.elementDescriptors);
        this.elementAnnotations = (List[]) builder.elementAnnotations.toArray(new List[0]);
        ArrayList optionality = builder.elementOptionality;
        optionality.getClass();
        // Same length and order as the builder's optionality list, so position i holds element i's
        // flag.
        boolean[] optional = new boolean[optionality.size()];
        Iterator it = optionality.iterator();
        int index = 0;
        while (it.hasNext()) {
            optional[index] = ((Boolean) it.next()).booleanValue();
            index++;
        }
        this.elementOptional = optional;
        String[] namesArray = this.elementNamesArray;
        namesArray.getClass();
        // Map each element name to its position
        ArrayIterable iterable = new ArrayIterable(new SwitchedThunk(namesArray, 4), 5);
        ArrayList indexPairs = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (true) {
            IteratorHolder wrapper = (IteratorHolder) iterator;
            if (!wrapper.source.hasNext()) {
                break;
            }
            IndexedPair entry = (IndexedPair) wrapper.next();
            indexPairs.add(new PageLoadEntry(entry.value, entry.index));
        }
        this.nameToIndex = MapCapacity.toMap(indexPairs);
        this.typeParameterDescriptors = SetUtils.toDescriptorArray(typeParameters);
        // The hash is computed only when hashCode is first called and then reused.
        LazyValue hashCodeLazy = new LazyValue(new HashCodeComputer(this, 10));
        this.hashCodeLazy = hashCodeLazy;
    }

    @Override // unnamed.DescriptorMarker
    public final Set serialNames() {
        return this.elementNames;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int c(String str) {
        str.getClass();
        Integer index = (Integer) this.nameToIndex.get(str);
        // Unknown names give -3; with the map above, "title" gives 1 and "missing" gives -3.
        return index != null ? index.intValue() : -3;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final ResultKt d() {
        return this.kind;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int e() {
        return this.elementsCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another PluginSerialDescriptor can be equal, though the other side's name, count
        // and elements are read through the SerialDescriptor interface.
        if (obj instanceof PluginSerialDescriptor) {
            SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
            if (this.serialName.equals(serialDescriptor.i())) {
                PluginSerialDescriptor other = (PluginSerialDescriptor) obj;
                // Arrays.equals compares the type parameter descriptors pair by pair using their
                // own equals.
                if (Arrays.equals(this.typeParameterDescriptors, other.typeParameterDescriptors) && this.elementsCount == serialDescriptor.e()) {
                    int count = this.elementsCount;
                    for (int index = 0; index < count; index++) {
                        // Elements match on serial name and kind alone; element names, annotations
                        // and optional flags do not take part.
                        if (!Intrinsics.areEqual(this.elementDescriptors[index].i(), serialDescriptor.h(index).i()) || !Intrinsics.areEqual(this.elementDescriptors[index].d(), serialDescriptor.h(index).d())) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String f(int i) {
        return this.elementNamesArray[i];
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final List g(int i) {
        return this.elementAnnotations[i];
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final SerialDescriptor h(int i) {
        return this.elementDescriptors[i];
    }

    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String i() {
        return this.serialName;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final boolean j(int i) {
        // Reads the flag copied from the builder's optionality list for that position.
        return this.elementOptional[i];
    }

    public final String toString() {
        return ChapterCache.describe(this);
    }
}

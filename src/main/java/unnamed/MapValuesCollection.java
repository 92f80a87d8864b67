package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.AbstractMutableCollection;
import kotlin.collections.builders.MapBuilder;

/**
 * Values view of a MapBuilder map. Removals and clear write through to the map, and adding is
 * unsupported.
 */
public final class MapValuesCollection extends AbstractMutableCollection {
    public final MapBuilder map;

    public MapValuesCollection(MapBuilder map) {
        this.map = map;
    }

    /**
     * A value cannot be inserted without a key.
     */
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    public final int getSize() {
        return this.map.size();
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Iterator iterator() {
        MapBuilder map = this.map;
        map.getClass();
        return map.valuesIterator$kotlin_stdlib();
    }

    public final boolean remove(Object element) {
        // An absent value gives false. Otherwise the entry holding it is removed, including its key.
        return this.map.removeValue$kotlin_stdlib(element);
    }

    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }
}

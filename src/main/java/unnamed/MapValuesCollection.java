package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Values view of an ha1 map. Removals and clear write through to the map, and adding is
 * unsupported.
 */
public final class MapValuesCollection extends r1 {
    public final ha1 map;

    public MapValuesCollection(ha1 map) {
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
        // Reads the size directly from the map's j field.
        return this.map.j;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Iterator iterator() {
        ha1 map = this.map;
        map.getClass();
        return new ea1(map, 2);
    }

    public final boolean remove(Object element) {
        ha1 map = this.map;
        map.c();
        // A negative index means the value is absent. Otherwise the entry at that index is
        // removed, including its key.
        int index = map.i(element);
        if (index < 0) {
            return false;
        }
        map.l(index);
        return true;
    }

    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.c();
        return super.removeAll(collection);
    }

    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.c();
        return super.retainAll(collection);
    }
}

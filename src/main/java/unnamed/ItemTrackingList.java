/*
 * Keeps TrackedItem elements in a backing ArrayList and counts changes in modCount. Each
 * single-element write casts to TrackedItem and rejects null, lookups given other types answer
 * false or -1 without searching, and bulk operations raise modCount only when the backing list
 * reports a change. Iterators, list iterators and sub-lists come straight from the backing list,
 * so edits made through them leave modCount unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMutableList;

public final class ItemTrackingList implements List, KMutableList {
    public final ArrayList items;
    /**
     * Raised by every successful add or remove and by every set, and by clear even on an empty
     * list.
     */
    public int modCount;
    public boolean enabled = true;

    public ItemTrackingList(int capacity) {
        this.items = new ArrayList(capacity);
    }

    @Override // java.util.List
    public final TrackedItem get(int index) {
        Object item = this.items.get(index);
        item.getClass();
        return (TrackedItem) item;
    }

    @Override // java.util.List
    public final void add(int index, Object obj) {
        // A non-TrackedItem throws ClassCastException and null throws NullPointerException, both
        // before modCount changes.
        TrackedItem item = (TrackedItem) obj;
        item.getClass();
        this.modCount++;
        this.items.add(index, item);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        TrackedItem item = (TrackedItem) obj;
        item.getClass();
        this.modCount++;
        return this.items.add(item);
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        collection.getClass();
        // The collection's elements are not cast to TrackedItem, so the bulk adds are the one path
        // by which other types or nulls can enter the list.
        boolean addAll = this.items.addAll(index, collection);
        if (addAll) {
            this.modCount++;
        }
        return addAll;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean addAll(Collection collection) {
        collection.getClass();
        boolean addAll = this.items.addAll(collection);
        if (addAll) {
            this.modCount++;
        }
        return addAll;
    }

    @Override // java.util.List
    public final void clear() {
        this.modCount++;
        this.items.clear();
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        // Other types are answered false without touching the backing list.
        if (!(obj instanceof TrackedItem)) {
            return false;
        }
        TrackedItem item = (TrackedItem) obj;
        return this.items.contains(item);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        return this.items.containsAll(collection);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof TrackedItem)) {
            return -1;
        }
        TrackedItem item = (TrackedItem) obj;
        return this.items.indexOf(item);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TrackedItem)) {
            return -1;
        }
        TrackedItem item = (TrackedItem) obj;
        return this.items.lastIndexOf(item);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        ListIterator listIterator = this.items.listIterator();
        listIterator.getClass();
        return listIterator;
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        ListIterator listIterator = this.items.listIterator(index);
        listIterator.getClass();
        return listIterator;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        if (!(obj instanceof TrackedItem)) {
            return false;
        }
        TrackedItem item = (TrackedItem) obj;
        boolean remove = this.items.remove(item);
        if (remove) {
            this.modCount++;
        }
        return remove;
    }

    @Override // java.util.List
    public final Object remove(int index) {
        // modCount rises before the removal, so an out-of-range index that makes ArrayList throw
        // still leaves it incremented.
        this.modCount++;
        Object remove = this.items.remove(index);
        remove.getClass();
        return (TrackedItem) remove;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        boolean removeAll = this.items.removeAll(collection);
        if (removeAll) {
            this.modCount++;
        }
        return removeAll;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        boolean retainAll = this.items.retainAll(collection);
        if (retainAll) {
            this.modCount++;
        }
        return retainAll;
    }

    @Override // java.util.List
    public final Object set(int index, Object obj) {
        TrackedItem item = (TrackedItem) obj;
        item.getClass();
        // Replacing counts as a change even though the size is unchanged; the replaced element
        // must be non-null.
        this.modCount++;
        Object previous = this.items.set(index, item);
        previous.getClass();
        return (TrackedItem) previous;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.items.size();
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        List subList = this.items.subList(fromIndex, toIndex);
        subList.getClass();
        return subList;
    }

    @Override // java.util.Collection, java.util.List
    public final Object[] toArray() {
        // Both toArray forms go through CollectionToArray, which reads this list's size and
        // iterator rather than the backing array.
        return CollectionToArray.toArray(this);
    }

    @Override // java.util.Collection, java.util.List
    public final Object[] toArray(Object[] array) {
        array.getClass();
        return CollectionToArray.toArray(this, array);
    }
}

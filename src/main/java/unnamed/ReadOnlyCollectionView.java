/*
 * Exposes a BackingCollection as a read-only collection: membership checks go to the delegate's
 * containsValue and iteration goes through a CollectionIterator built on the delegate.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyCollectionView extends FixedCollection {
     public final transient BackingCollection delegate;

     public ReadOnlyCollectionView(BackingCollection delegate) {
          this.delegate = delegate;
     }

     @Override
     public final int copyIntoArray(int i, Object[] objArr) {
          this.delegate.getClass();
          // Copies elements by walking each FixedCollection in Registry.shared's entries; each
          // receives the index the previous one returned, and the last index is returned.
          Iterator it = Registry.shared.entries().iterator();
          while (it.hasNext()) {
               i = ((FixedCollection) it.next()).copyIntoArray(i, objArr);
          }
          return i;
     }

     @Override
     public final boolean contains(Object obj) {
          return this.delegate.containsValue(obj);
     }

     @Override
     public final ReadOnlyIterator iterator() {
          BackingCollection backingCollection = this.delegate;
          backingCollection.getClass();
          return new CollectionIterator(backingCollection);
     }

     @Override
     public final int size() {
          this.delegate.getClass();
          return 0;
     }
}

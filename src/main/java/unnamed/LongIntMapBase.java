/*
 * The raw fields of a long-to-int map: parallel key and value arrays plus counts, with no
 * behaviour.
 */
package unnamed;

// Stand-in for androidx.collection.LongIntMap, whose constructor is private: only the fields LongIntHashMap uses.
public abstract class LongIntMapBase {
    public long[] metadata;
    public long[] keys;
    public int[] values;
    public int capacity;
    public int size;
}

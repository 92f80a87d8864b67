/*
 * Mutable pair of an index and its eCPM, both as public fields.
 */
package unnamed;

/** A banner's index in its batch with its eCPM, for sorting. */
public final class EcpmEntry {
    public int index;
    public double ecpm;
}

/*
 * Mutable holder of three int values, each starting at zero.
 */
package unnamed;

public final class IntTriple {
    public int first;
    public int second;
    public int third;
}

/*
 * Enum with the single constant NONE and no behaviour.
 */
package unnamed;

// Stand-in for the edge type EdgePair holds (library copy, unidentified): only the constant it reads.
public enum EdgeType {
    NONE
}

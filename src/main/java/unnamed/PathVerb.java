/*
 * Seven path verbs, ordered from Move to Done; the ordinals follow this order.
 */
package unnamed;

public enum PathVerb {
    Move, Line, Quadratic, Conic, Cubic, Close, Done;

    PathVerb() {
    }
}

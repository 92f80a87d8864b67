/*
 * Carries only the int kind it was built with; it has no methods or behaviour.
 */
package unnamed;

// The R8-merged lambda class ComposableCache hands to composableLambdaInstance (which takes any
// block): only the kind it is built with; the body of kind 25 appears nowhere in the tree.
public final class ComposableContent {
    public final int kind;

    public ComposableContent(int kind) {
        this.kind = kind;
    }
}

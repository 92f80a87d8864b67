/*
 * Holds nothing, because the constructor ignores its int argument.
 */
package unnamed;

// Stand-in for the value SharedDefaults creates (library copy, unidentified): only the constructor it calls.
public final class SharedValue {
    public SharedValue(int value) {
    }
}

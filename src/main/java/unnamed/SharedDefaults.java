/*
 * Holds one shared SharedValue built with 0, created when the class is initialized.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final SharedValue DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SharedValue(0);
    }
}

/*
 * Creates one SharedHelper when the class is initialized and shares it through a static final
 * field.
 */
package unnamed;

public abstract class SharedHelpers {
    public static final SharedHelper helper = new SharedHelper();
}

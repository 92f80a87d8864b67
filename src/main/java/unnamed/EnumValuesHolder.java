/*
 * Holds one shared array of all PathVerb constants, built once when the class loads.
 */
package unnamed;

public abstract class EnumValuesHolder {
    public static final PathVerb[] values = PathVerb.values();
}

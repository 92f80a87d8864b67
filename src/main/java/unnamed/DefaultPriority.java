/*
 * Subclass of ResultKt whose shared DEFAULT_INSTANCE is built with 25.
 */
package unnamed;

public final class DefaultPriority extends ResultKt {
    public static final DefaultPriority DEFAULT_INSTANCE = new DefaultPriority(25);

    public DefaultPriority(int numValue) {
        super(numValue);
    }
}

/*
 * Stateless singleton whose only instance is INSTANCE, and it carries no data.
 */
package unnamed;

public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();
}

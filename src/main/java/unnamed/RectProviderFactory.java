/*
 * A stateless class with a single shared instance, created when the class is loaded.
 */
package unnamed;

// Stand-in for the default ActivityRectProvider.DEFAULT names (library copy, unidentified): only the instance it reads.
public final class RectProviderFactory {
    public static final RectProviderFactory INSTANCE = new RectProviderFactory();
}

/*
 * Holds one public raw ConcurrentHashMap and defines no methods.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap map = new ConcurrentHashMap<>();
}

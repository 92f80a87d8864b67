/*
 * Reads the kotlinx flow default-concurrency system property when the class initializes, with a
 * default of 16 and bounds of 1 to Int max.
 */
package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowConfig {
    public static final int DEFAULT_CONCURRENCY_INDEX = 0;

    static {
        SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }
}

package unnamed;

public abstract class SemaphoreConstants {
    /**
     * Both limits are read through the named kotlinx.coroutines system properties. The four states
     * below are separate marker instances.
     */
    public static final int maxSpinCycles = SetUtils.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final SemaphoreState permit = new SemaphoreState("PERMIT", 5);
    public static final SemaphoreState taken = new SemaphoreState("TAKEN", 5);
    public static final SemaphoreState broken = new SemaphoreState("BROKEN", 5);
    public static final SemaphoreState cancelled = new SemaphoreState("CANCELLED", 5);
    public static final int segmentSize = SetUtils.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}

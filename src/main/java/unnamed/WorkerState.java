/*
 * Lists five worker states in a fixed order, with ordinals running from 0 to 4.
 */
package unnamed;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED
}

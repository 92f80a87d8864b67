/*
 * Lists three constants whose declaration order gives ordinals 0, 1 and 2.
 */
package unnamed;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}

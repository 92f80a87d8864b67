/*
 * Declares two parameterless boolean queries, isReady and isShowing.
 */
package unnamed;

public interface StateQuery {
    boolean isReady();

    boolean isShowing();
}

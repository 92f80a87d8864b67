/*
 * Logging contract with a name, an enabled flag and three message levels.
 */
package unnamed;

public interface Logger3 {
    String getName();

    boolean isEnabled();

    void logError(String message, Throwable throwable);

    void logInfo(String message);

    void logWarning(String message);
}

/*
 * Unchecked Error carrying a message and an optional cause; catch (Exception) blocks do not catch
 * it.
 */
package unnamed;

public final class ProcessingError extends Error {
    public ProcessingError(String message) {
        super(message);
    }

    public ProcessingError(String message, Throwable cause) {
        super(message, cause);
    }
}

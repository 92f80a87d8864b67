/*
 * IllegalArgumentException subtype that only passes its message to the parent.
 */
package unnamed;

public final class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}

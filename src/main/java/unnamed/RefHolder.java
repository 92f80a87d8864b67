/*
 * Mutable box around a single HeldValue; it is null until assigned.
 */
package unnamed;

public final class RefHolder {
    public HeldValue value;
}

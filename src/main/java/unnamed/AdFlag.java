/*
 * A mutable boolean shared by reference between two parties; it starts false.
 */
package unnamed;

/** One-shot flag shared by an ad show and its callback: whoever sets handled first acts. */
public final class AdFlag {
    public boolean handled;
}

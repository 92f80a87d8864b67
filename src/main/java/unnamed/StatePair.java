/*
 * Pairs a primary and a secondary state; both getClass() calls reject null with
 * NullPointerException before either field is stored.
 */
package unnamed;

public final class StatePair {
    public final SecondaryState secondary;
    public final PrimaryState primary;

    public StatePair(PrimaryState primary, SecondaryState secondary) {
        secondary.getClass();
        primary.getClass();
        this.secondary = secondary;
        this.primary = primary;
    }
}

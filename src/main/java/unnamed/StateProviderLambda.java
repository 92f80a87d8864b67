/*
 * Pairs an owner object with a kind number; both fields are final and set once by the constructor.
 */
package unnamed;

/** Lambda class RewardAdManager's value-store role keeps as its handler: owner and lambda kind. */
public final class StateProviderLambda {
    public final Object owner;
    public final int kind;

    public StateProviderLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}

/*
 * Only keeps a reference to the RewardAdManager that owns it; it has no callbacks of its own.
 */
package unnamed;

/** Service connection of RewardAdManager's OpenID role. */
public final class OpenIdConnection {
    public final RewardAdManager owner;

    public OpenIdConnection(RewardAdManager owner) {
        this.owner = owner;
    }
}

package unnamed;

/** The OpenID service interface RewardAdManager's OpenID role calls through. */
public interface OpenIdBinder {
}

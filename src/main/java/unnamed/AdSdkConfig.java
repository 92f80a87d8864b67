/*
 * Immutable value holder: the five strings are set once in the constructor and read as public
 * final fields, with no check on null or empty values.
 */
package unnamed;

/** The ad SDK's app id/key and the first placement id of each ad type, as the server gives them. */
public final class AdSdkConfig {
    public final String appId;
    public final String appKey;
    public final String rewardedAdId;
    public final String interstitialAdId;
    public final String bannerAdId;

    public AdSdkConfig(String appId, String appKey, String rewardedAdId, String interstitialAdId, String bannerAdId) {
        this.appId = appId;
        this.appKey = appKey;
        this.rewardedAdId = rewardedAdId;
        this.interstitialAdId = interstitialAdId;
        this.bannerAdId = bannerAdId;
    }
}

/*
 * Callback interface for rewarded-video ads: one call per load result, one per stage of a shown
 * ad, and one for a failed play. RewardAdCallback is one implementation.
 */
package unnamed;

/**
 * Rewarded-video events, set on AdSdkManager with setRewardCallback. For a shown ad they arrive as
 * onPlayStart, onRewardEarned, onPlayEnd, onAdClosed; adId is the placement id.
 */
public interface RewardAdListener {
    void onAdLoaded();

    void onAdLoadFailed(String adId, String error);

    void onPlayStart(String adId);

    void onRewardEarned(String adId);

    void onPlayEnd(String adId);

    void onRewardPlayFailed(String adId, String code, String message);

    void onAdClosed(String adId);
}

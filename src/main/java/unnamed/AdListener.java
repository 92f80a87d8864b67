/*
 * One method per interstitial event that AdController forwards; every event carries the placement
 * id, and a load failure also carries the SDK's full error text.
 */
package unnamed;

/**
 * Interstitial ad events, registered on AdSdkManager and called by its AdController; adId is the
 * placement id.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdLoadFailed(String adId, String error);

    void onAdShow(String adId);

    void onAdClicked(String adId);

    void onAdClosed(String adId);
}

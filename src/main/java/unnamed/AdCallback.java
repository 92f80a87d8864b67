/*
 * Receives ad events: loaded, load failure with code and message, shown, and clicked.
 */
package unnamed;

public interface AdCallback {
    void onAdClicked(String adId);

    void onAdLoadFailed(String code, String message);

    void onAdLoaded();

    void onAdShow(String adId);
}

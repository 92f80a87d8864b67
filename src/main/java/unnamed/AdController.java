package unnamed;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Interstitial controller of the shared AdSdkManager: holds one ATInterstitial and loads it.
 */
public final class AdController implements ATInterstitialListener {
    private static final String TAG = "AdController";

    public ATInterstitial interstitial;
    public String placementId;

    /** Loads an interstitial for the request's placement, reusing the ad object of that placement. */
    public void loadInterstitial(InterstitialRequest request) {
        if (interstitial == null || !request.placementId.equals(placementId)) {
            interstitial = new ATInterstitial(request.context.getApplicationContext(), request.placementId);
            interstitial.setAdListener(this);
            placementId = request.placementId;
        }
        Log.d(TAG, "load interstitial " + request.placementId + " (kind " + request.kind + ")");
        interstitial.load();
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d(TAG, "interstitial loaded: " + placementId);
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.w(TAG, "interstitial load failed: " + placementId + " " + adError);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
    }
}

package unnamed;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

/**
 * Interstitial controller of the shared AdSdkManager: holds one ATInterstitial, loads and shows it
 * and passes its events to the listener registered on AdSdkManager. adState: 1 loading, 2 load
 * failed, 3 ready, 4 showing, 0 after close.
 */
public final class AdController implements ATInterstitialListener {
    private static final String TAG = "AdController";

    public ATInterstitial interstitial;
    public String placementId;
    public AdListener listener;
    public int adState;

    /** Loads an interstitial for the request's placement, reusing the ad object of that placement. */
    public void loadInterstitial(InterstitialRequest request) {
        if (interstitial == null || !request.placementId.equals(placementId)) {
            interstitial = new ATInterstitial(request.context.getApplicationContext(), request.placementId);
            interstitial.setAdListener(this);
            placementId = request.placementId;
        }
        Log.d(TAG, "load interstitial " + request.placementId + " (kind " + request.kind + ")");
        adState = 1;
        interstitial.load();
    }

    public boolean isReady() {
        return interstitial != null && interstitial.isAdReady();
    }

    public boolean isAnyAdShowing() {
        return adState == 4;
    }

    /**
     * Shows the loaded interstitial on activity; false when none is ready. strictMode, adIndex and
     * lastFlag (the caller's sequence position, 0 outside a sequence) are only logged.
     */
    public boolean showAd(Activity activity, AdTriggerPoint triggerPoint, boolean strictMode, int adIndex, int lastFlag) {
        if (!isReady()) {
            Log.w(TAG, "show interstitial: none ready (" + triggerPoint + ")");
            return false;
        }
        Log.d(TAG, "show interstitial " + placementId + " at " + triggerPoint + " strict=" + strictMode + " " + adIndex + "/" + lastFlag);
        adState = 4;
        interstitial.show(activity);
        return true;
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d(TAG, "interstitial loaded: " + placementId);
        adState = 3;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.w(TAG, "interstitial load failed: " + placementId + " " + adError);
        adState = 2;
        if (listener != null) {
            listener.onAdLoadFailed(placementId, adError.getFullErrorInfo());
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClicked(placementId);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
        adState = 4;
        if (listener != null) {
            listener.onAdShow(placementId);
        }
    }

    /** A shown ad is used up: the next one of the same placement is loaded right away. */
    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        adState = 0;
        if (listener != null) {
            listener.onAdClosed(placementId);
        }
        adState = 1;
        interstitial.load();
    }
}

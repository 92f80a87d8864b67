/*
 * Holds one ATInterstitial at a time. load makes a new ad object only for the first load or a
 * changed placement, registers this controller as its listener and starts the SDK load, and the
 * SDK callbacks then move adState and pass each event to the single AdListener. showAd shows only
 * what isReady reports, and a close reloads the same placement at once so the next show has an ad.
 * Of the public flag and counter fields, this class itself sets only adState, the ad object and
 * placement, context, loading (cleared by cancelLoad) and expiryTask (cleared by cancelTimers).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

/**
 * Interstitial controller of the shared AdSdkManager: holds one ATInterstitial, loads and shows it
 * and passes its events to the listener registered on AdSdkManager. adState: 1 loading, 2 load
 * failed, 3 ready, 4 showing, 0 after close (AdCallbackTask adds 7 expired, 8 destroyed).
 */
public final class AdController implements ATInterstitialListener {
    private static final String TAG = "AdController";

    public ATInterstitial interstitial;
    public String placementId;
    public AdListener listener;
    public int adState;

    // The load's context, and what AdCallbackTask's background, teardown and cache-expiry steps
    // read and reset.
    public Context context;
    public boolean inForeground = true;
    public long generation;
    public boolean loading;
    public boolean needsReload;
    public boolean expired;
    public long loadedAt = -1L;
    public int retryCount;
    public String lastError;
    public Object pendingCallback;
    public int showCount;
    public String lastReason;
    /** The pending cache-expiry check (an AdCallbackTask), posted on the main thread. */
    public Runnable expiryTask;
    /**
     * Bound to the main looper; cancelTimers removes expiryTask from this handler's queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Loads an interstitial for the request's placement, reusing the ad object of that placement. */
    public void loadInterstitial(InterstitialRequest request) {
        // The request supplies the context, the reason code and the placement.
        load(request.context, request.kind, request.placementId);
    }

    /** Loads an interstitial for placementId; kind is the caller's reason code. */
    public void load(Context context, int kind, String placementId) {
        this.context = context;
        // The same placement reuses the existing object and its listener; a new one is built on
        // the application context.
        if (interstitial == null || !placementId.equals(this.placementId)) {
            interstitial = new ATInterstitial(context.getApplicationContext(), placementId);
            interstitial.setAdListener(this);
            this.placementId = placementId;
        }
        Log.d(TAG, "load interstitial " + placementId + " (kind " + kind + ")");
        // adState goes to 1 before the SDK call; the load callbacks then set it to 3 or 2.
        adState = 1;
        interstitial.load();
    }

    /** Drops the pending cache-expiry check. */
    public void cancelTimers() {
        // A second call finds expiryTask null and does nothing.
        if (expiryTask != null) {
            handler.removeCallbacks(expiryTask);
            expiryTask = null;
        }
    }

    /** An interstitial load can't be called off in the SDK: only its flag is dropped. */
    public void cancelLoad() {
        loading = false;
    }

    public boolean isCacheReady() {
        // Same answer as isReady: the SDK's readiness of the current ad object.
        return isReady();
    }

    public void notifyReady() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void reportEvent(int code, String event, String action) {
        Log.d(TAG, "event " + code + " " + event + ": " + action);
    }

    public void logTransition(int code, String reason) {
        Log.d(TAG, "state " + adState + " (" + code + "): " + reason);
    }

    public boolean isReady() {
        // False before the first load, when there is no ad object yet.
        return interstitial != null && interstitial.isAdReady();
    }

    public boolean isAnyAdShowing() {
        // Reads only adState: true from a show until the close resets it.
        return adState == 4;
    }

    /**
     * Shows the loaded interstitial on activity; false when none is ready. strictMode, adIndex and
     * lastFlag (the caller's sequence position, 0 outside a sequence) are only logged.
     */
    public boolean showAd(Activity activity, AdTriggerPoint triggerPoint, boolean strictMode, int adIndex, int lastFlag) {
        // Readiness is checked first, so show is never called without a loaded ad and the caller
        // gets false to fall back on.
        if (!isReady()) {
            Log.w(TAG, "show interstitial: none ready (" + triggerPoint + ")");
            return false;
        }
        Log.d(TAG, "show interstitial " + placementId + " at " + triggerPoint + " strict=" + strictMode + " " + adIndex + "/" + lastFlag);
        // adState is set to 4 before the SDK show, so isAnyAdShowing is already true while the ad
        // opens; onInterstitialAdShow sets it again.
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
            // The placement and the SDK's full error text are passed on; adState stays 2 until the
            // next load.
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
        // The listener sees adState 0 during onAdClosed; right after, the reload sets it to 1, so
        // once the callback returns adState reads 1, not 0.
        adState = 0;
        if (listener != null) {
            listener.onAdClosed(placementId);
        }
        adState = 1;
        interstitial.load();
    }
}

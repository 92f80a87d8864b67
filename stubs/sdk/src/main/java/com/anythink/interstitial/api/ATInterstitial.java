// Stand-in for the TopOn (anythink) ad SDK's interstitial: only the members the app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.UUID;

/**
 * Callbacks run on the main Looper: load() gives onInterstitialAdLoaded (or
 * onInterstitialAdLoadFail when {@link #failNextLoad} is set); show() gives onInterstitialAdShow
 * then onInterstitialAdClose. A shown ad is used up; show() with nothing loaded does nothing.
 */
public class ATInterstitial {
    /** Test switch: the next load() of any placement fails; reset by that load. */
    public static volatile boolean failNextLoad;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo loadedAd;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        mainHandler.post(() -> {
            ATInterstitialListener l = listener;
            if (fail) {
                loadedAd = null;
                if (l != null) {
                    l.onInterstitialAdLoadFail(new AdError("load_failed", "interstitial load failed (failNextLoad)"));
                }
                return;
            }
            // eCPM is always 0.0 here, unlike the SDK, which reports the served ad's eCPM.
            loadedAd = new ATAdInfo(placementId, UUID.randomUUID().toString(), UUID.randomUUID().toString(), 0.0);
            if (l != null) {
                l.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return loadedAd != null;
    }

    /**
     * Show and close are posted back to back with nothing displayed and no click reported, whereas
     * the SDK shows the ad and waits for the user to close it.
     */
    public void show(Activity activity) {
        final ATAdInfo ad = loadedAd;
        if (ad == null) {
            Log.w("ATInterstitial", "show() with no interstitial loaded: " + placementId);
            return;
        }
        loadedAd = null;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(ad);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdClose(ad);
            }
        });
    }
}

// Stand-in for the TopOn (anythink) ad SDK's rewarded video: only the members the app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.UUID;

/**
 * Callbacks run on the main Looper in the SDK's order: load() gives onRewardedVideoAdLoaded (or
 * onRewardedVideoAdFailed when {@link #failNextLoad} is set); show() gives PlayStart, onReward,
 * PlayEnd, Closed (no onReward when {@link #closeNextEarly} is set), or PlayFailed when nothing is
 * loaded. A shown ad is used up.
 */
public class ATRewardVideoAd {
    /** Test switch: the next load() of any placement fails; reset by that load. */
    public static volatile boolean failNextLoad;
    /** Test switch: the next shown ad is closed before its reward; reset by that show(). */
    public static volatile boolean closeNextEarly;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo loadedAd;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        mainHandler.post(() -> {
            ATRewardVideoListener l = listener;
            if (fail) {
                loadedAd = null;
                if (l != null) {
                    l.onRewardedVideoAdFailed(new AdError("load_failed", "rewarded video load failed (failNextLoad)"));
                }
                return;
            }
            // eCPM is always 0.0 here, unlike the SDK, which reports the served ad's eCPM.
            loadedAd = new ATAdInfo(placementId, UUID.randomUUID().toString(), UUID.randomUUID().toString(), 0.0);
            if (l != null) {
                l.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return loadedAd != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loadedAd);
    }

    /**
     * All callbacks are posted back to back with nothing played and no click reported, whereas the
     * SDK plays the video and waits for the user to watch and close it.
     */
    public void show(Activity activity) {
        final ATAdInfo ad = loadedAd;
        final boolean early = closeNextEarly && ad != null;
        loadedAd = null;
        if (early) {
            closeNextEarly = false;
        }
        if (ad == null) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("not_ready", "no rewarded video loaded"), null);
                }
            });
            return;
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(ad);
            }
        });
        mainHandler.post(() -> {
            if (listener != null && !early) {
                listener.onReward(ad);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(ad);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(ad);
            }
        });
    }
}

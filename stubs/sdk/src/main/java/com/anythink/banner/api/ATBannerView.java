// Stand-in for the TopOn (anythink) ad SDK's banner view: only the members the app calls.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.UUID;

/**
 * Callbacks run on the main Looper: loadAd() gives onBannerLoaded (or onBannerFailed when
 * {@link #failNextLoad} is set); onBannerShow follows once, the first time the loaded banner is
 * actually on screen (attached and visible). destroy() drops the listener and pending callbacks.
 */
public class ATBannerView extends FrameLayout {
    /** Test switch: the next loadAd() of any banner fails; reset by that load. */
    public static volatile boolean failNextLoad;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo loadedAd;
    private boolean showReported;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * No click is ever reported by this stub, unlike the SDK, which calls onBannerClicked when the
     * user taps the banner.
     */
    public void loadAd() {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            if (fail) {
                loadedAd = null;
                if (listener != null) {
                    listener.onBannerFailed(new AdError("load_failed", "banner load failed (failNextLoad)"));
                }
                return;
            }
            // Every load here gives eCPM 0.0 and random request and show ids, whereas the SDK's
            // ATAdInfo carries the served ad's real values.
            loadedAd = new ATAdInfo(placementId, UUID.randomUUID().toString(), UUID.randomUUID().toString(), 0.0);
            showReported = false;
            if (listener != null) {
                listener.onBannerLoaded();
            }
            reportShowIfVisible();
        });
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        loadedAd = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mainHandler.post(this::reportShowIfVisible);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The framework may call this while FrameLayout's constructor runs, before mainHandler is set.
        if (visibility == VISIBLE && mainHandler != null) {
            mainHandler.post(this::reportShowIfVisible);
        }
    }

    private void reportShowIfVisible() {
        if (destroyed || showReported || loadedAd == null || !isShown()) {
            return;
        }
        showReported = true;
        if (listener != null) {
            listener.onBannerShow(loadedAd);
        }
    }
}

/*
 * Owns the rewarded-video ad object and the AdController, and listens to the rewarded SDK events
 * itself. init must run first so the SDK has the app id and key. showRewardedAd tries a loaded ad
 * first; with strictMode and a known placement it records the activity and starts a load,
 * onRewardedVideoAdLoaded then shows on that activity, and onRewardedVideoAdFailed drops it. Every
 * rewarded event goes to rewardCallback, and shows, play failures and dismissals also go to
 * adEventListener; release clears both listeners and the pending activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

import java.util.Map;

/**
 * The app's one wrapper over the Taku (anythink) SDK, shared through SdkHolder: SDK init with the
 * app id/key from AdConfigHelper, the interstitial controller, the rewarded video (load, show,
 * events to rewardCallback) and the banner view.
 */
public final class AdSdkManager implements ATRewardVideoListener {
    private static final String TAG = "AdSdkManager";

    /**
     * Created with the manager and never replaced; release leaves it and its listener alone.
     */
    public final AdController adController = new AdController();

    public ATRewardVideoAd rewardVideoAd;
    /**
     * The placement of rewardVideoAd; load compares against it, and every event reports it.
     */
    public String rewardPlacementId;
    /** Receives the rewarded-video events; null drops them. */
    public RewardAdListener rewardCallback;
    /** Receives the rewarded-video events of the built-in pre-ad (BuiltInAdManager); null drops them. */
    public AdEventListener adEventListener;
    /** The activity a strict showRewardedAd waits to show on until the load completes. */
    private Activity pendingShowActivity;
    /** Receives the banner events of the view made by createBannerView. */
    public AdCallback bannerCallback;

    /** Placement ids the server set; empty means the bundled placement config is used. */
    public String bannerAdId = "";
    public String interstitialAdId = "";
    /**
     * getRewardAdId falls back to the bundled config when this is null or empty.
     */
    public String rewardedAdId = "";

    public void setRewardCallback(RewardAdListener callback) {
        rewardCallback = callback;
    }

    /** Rewarded-video events as the built-in pre-ad sequence reads them. */
    public interface AdEventListener {
        void onAdDismissed(String adId);

        void onAdFailed(String adId, Exception error);

        void onAdClicked(String adId);

        void onAdShown(String adId);
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    /**
     * Shows the loaded rewarded video; with nothing loaded and strictMode, loads one for the
     * rewarded placement and shows it as soon as it has loaded. false when there is nothing to show
     * and nothing to load.
     */
    public boolean showRewardedAd(Activity activity, AdTriggerPoint triggerPoint, boolean strictMode, int adIndex, boolean isLast) {
        // isLast becomes lastFlag, 1 for the last ad of a sequence and 0 otherwise; a ready ad is
        // shown at once and nothing is loaded.
        if (showRewardedVideo(activity, triggerPoint, strictMode, adIndex, isLast ? 1 : 0)) {
            return true;
        }
        String id = getRewardAdId(activity);
        // Without strictMode a missing ad just gives false; with strictMode but no placement id
        // there is nothing to load, so also false.
        if (!strictMode || id.isEmpty()) {
            return false;
        }
        // The activity is recorded before the load so the loaded callback can show on it; a second
        // strict call before then replaces it.
        pendingShowActivity = activity;
        // 5 is only logged by the load; true here means the show is pending, not done.
        loadRewardedVideo(activity, 5, id);
        return true;
    }

    /** The server's rewarded id, else the first one of the bundled config, else "". */
    public String getRewardAdId(Context context) {
        if (rewardedAdId != null && !rewardedAdId.isEmpty()) {
            return rewardedAdId;
        }
        // When the server id is null or empty, the first value in the map's iteration order is
        // used, and an empty map gives "".
        Map<String, String> ids = AdConfigHelper.getRewardedVideoIds(context);
        return ids.isEmpty() ? "" : ids.values().iterator().next();
    }

    /** Sets the one listener of interstitial events; a later call replaces it. */
    public void registerListener(AdListener listener) {
        adController.listener = listener;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        // Only the application context is passed to the SDK, whatever context the caller gives.
        ATSDK.init(app, AdConfigHelper.getAppId(app), AdConfigHelper.getAppKey(app));
        Log.i(TAG, "Taku SDK initialized");
    }

    /** Loads a rewarded video for placementId, reusing the ad object of that placement. kind is the caller's reason code. */
    public void loadRewardedVideo(Context context, int kind, String placementId) {
        // A new ad object is made only on the first load, after release, or for a changed
        // placement; it is built on the application context and reports to this manager.
        if (rewardVideoAd == null || !placementId.equals(rewardPlacementId)) {
            rewardVideoAd = new ATRewardVideoAd(context.getApplicationContext(), placementId);
            rewardVideoAd.setAdListener(this);
            rewardPlacementId = placementId;
        }
        Log.d(TAG, "load rewarded video " + placementId + " (kind " + kind + ")");
        rewardVideoAd.load();
    }

    public boolean isRewardedVideoReady() {
        // False before the first load and after release.
        return rewardVideoAd != null && rewardVideoAd.isAdReady();
    }

    /**
     * Shows the loaded rewarded video on activity; false when none is ready. strictMode, adIndex
     * and lastFlag (the caller's sequence position, 0 outside a sequence) are only logged.
     */
    public boolean showRewardedVideo(Activity activity, AdTriggerPoint triggerPoint, boolean strictMode, int adIndex, int lastFlag) {
        if (!isRewardedVideoReady()) {
            Log.w(TAG, "show rewarded video: none ready (" + triggerPoint + ")");
            return false;
        }
        Log.d(TAG, "show rewarded video " + rewardPlacementId + " at " + triggerPoint + " strict=" + strictMode + " " + adIndex + "/" + lastFlag);
        rewardVideoAd.show(activity);
        return true;
    }

    /** Makes a banner view for placementId in container and loads it; its events go to bannerCallback. */
    public ATBannerView createBannerView(Context context, String placementId, ViewGroup container, AdTriggerPoint triggerPoint) {
        // The banner uses the given context, unlike the full-screen ad objects, which use the
        // application context.
        ATBannerView view = new ATBannerView(context);
        view.setPlacementId(placementId);
        // The listener reads bannerCallback when each event arrives, so setting or clearing it
        // after creation still takes effect; placementId is captured for the ids it reports.
        view.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                if (bannerCallback != null) {
                    bannerCallback.onAdLoaded();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                if (bannerCallback != null) {
                    bannerCallback.onAdLoadFailed(placementId, adError.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
                if (bannerCallback != null) {
                    bannerCallback.onAdClicked(placementId);
                }
            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {
                if (bannerCallback != null) {
                    bannerCallback.onAdShow(placementId);
                }
            }
        });
        // The container is emptied first, so it holds only this banner and a second call replaces
        // the earlier view.
        container.removeAllViews();
        container.addView(view);
        Log.d(TAG, "load banner " + placementId + " at " + triggerPoint);
        view.loadAd();
        return view;
    }

    /** Drops the ad objects and callbacks; the next load makes new ones. */
    public void release() {
        // adController is not touched, so the interstitial and its listener stay.
        rewardVideoAd = null;
        rewardPlacementId = null;
        rewardCallback = null;
        adEventListener = null;
        pendingShowActivity = null;
        bannerCallback = null;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "rewarded video loaded: " + rewardPlacementId);
        if (rewardCallback != null) {
            rewardCallback.onAdLoaded();
        }
        // The waiting activity is taken and cleared before the show, so one load shows at most
        // once and a later load with no strict request only notifies.
        Activity waiting = pendingShowActivity;
        pendingShowActivity = null;
        if (waiting != null) {
            // rewardCallback hears onAdLoaded before the pending show starts.
            rewardVideoAd.show(waiting);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.w(TAG, "rewarded video load failed: " + rewardPlacementId + " " + adError);
        if (rewardCallback != null) {
            // rewardCallback hears every load failure; adEventListener hears only the one that
            // ends a pending strict show.
            rewardCallback.onAdLoadFailed(rewardPlacementId, adError.getFullErrorInfo());
        }
        // A strict show waiting for this load fails with it.
        if (pendingShowActivity != null) {
            pendingShowActivity = null;
            if (adEventListener != null) {
                // The SDK error text is wrapped in an Exception, the form AdEventListener takes.
                adEventListener.onAdFailed(rewardPlacementId, new Exception(adError.getFullErrorInfo()));
            }
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        // One play start reaches both listeners: onPlayStart on rewardCallback and onAdShown on
        // adEventListener.
        if (rewardCallback != null) {
            rewardCallback.onPlayStart(rewardPlacementId);
        }
        if (adEventListener != null) {
            adEventListener.onAdShown(rewardPlacementId);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        // Only rewardCallback hears the play end; AdEventListener has no such event.
        if (rewardCallback != null) {
            rewardCallback.onPlayEnd(rewardPlacementId);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        if (rewardCallback != null) {
            // A failed play reaches both listeners: rewardCallback with the SDK's code and text,
            // adEventListener as an Exception.
            rewardCallback.onRewardPlayFailed(rewardPlacementId, adError.getCode(), adError.getFullErrorInfo());
        }
        if (adEventListener != null) {
            adEventListener.onAdFailed(rewardPlacementId, new Exception(adError.getFullErrorInfo()));
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        // A close is onAdClosed for rewardCallback and onAdDismissed for adEventListener.
        if (rewardCallback != null) {
            rewardCallback.onAdClosed(rewardPlacementId);
        }
        if (adEventListener != null) {
            adEventListener.onAdDismissed(rewardPlacementId);
        }
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        // The reward and the close are separate events, and only rewardCallback receives the
        // reward.
        if (rewardCallback != null) {
            rewardCallback.onRewardEarned(rewardPlacementId);
        }
    }
}

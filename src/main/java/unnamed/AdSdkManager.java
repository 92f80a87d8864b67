package unnamed;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

/**
 * The app's one wrapper over the Taku (anythink) SDK, shared through SdkHolder: SDK init with the
 * app id/key from AdConfigHelper, the interstitial controller and the rewarded-video preload.
 */
public final class AdSdkManager implements ATRewardVideoListener {
    private static final String TAG = "AdSdkManager";

    public final AdController adController = new AdController();

    public ATRewardVideoAd rewardVideoAd;
    public String rewardPlacementId;

    /** Sets the one listener of interstitial events; a later call replaces it. */
    public void registerListener(AdListener listener) {
        adController.listener = listener;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        ATSDK.init(app, AdConfigHelper.getAppId(app), AdConfigHelper.getAppKey(app));
        Log.i(TAG, "Taku SDK initialized");
    }

    /** Loads a rewarded video for placementId, reusing the ad object of that placement. kind is the caller's reason code. */
    public void loadRewardedVideo(Context context, int kind, String placementId) {
        if (rewardVideoAd == null || !placementId.equals(rewardPlacementId)) {
            rewardVideoAd = new ATRewardVideoAd(context.getApplicationContext(), placementId);
            rewardVideoAd.setAdListener(this);
            rewardPlacementId = placementId;
        }
        Log.d(TAG, "load rewarded video " + placementId + " (kind " + kind + ")");
        rewardVideoAd.load();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "rewarded video loaded: " + rewardPlacementId);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.w(TAG, "rewarded video load failed: " + rewardPlacementId + " " + adError);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
    }
}

/*
 * Declares the ad operations the app calls: SDK initialization with an optional AdSdkConfig,
 * banner, interstitial and rewarded ads, and a button cooldown. The rewarded overloads can add a
 * position and a failure callback. It also covers checking and preloading reward readiness, and
 * teardown through destroy.
 */
package com.priratra.chengziqipao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AdSdkConfig;

/** The app's ad facade, as AdManagerImpl implements it. */
public interface AdManager {
    int getButtonCooldown();

    void initialize(Object context);

    void initialize(Object context, AdSdkConfig adConfig);

    void showBannerAd(Object anchorView);

    void showInterstitialAd();

    void showRewardedAd(Function0<Unit> onSuccess);

    void showRewardedAd(String adPosition, Function0<Unit> onSuccess);

    void showRewardedAd(String adPosition, Function0<Unit> onSuccess, Function0<Unit> onFailure);

    boolean isRewardAdReady();

    void preloadRewardAd();

    void destroy();
}

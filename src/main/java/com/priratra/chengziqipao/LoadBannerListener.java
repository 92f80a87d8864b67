/*
 * Relays load outcomes for the banner created in loadBannerAd into visibility changes on the
 * container and on the manager's current bannerAdView; show and click events are only logged.
 */
package com.priratra.chengziqipao;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import unnamed.AdCallback;

/**
 * 横幅广告加载回调
 */
final class LoadBannerListener implements AdCallback {
    private static final String TAG = "BannerAdManager";

    final ViewGroup container;
    final BannerAdManager owner;

    LoadBannerListener(ViewGroup bannerContainer,BannerAdManager bannerAdManager) {
        this.container = bannerContainer;
        this.owner = bannerAdManager;
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "横幅广告加载成功");
        // 将广告容器设为可见
        container.setVisibility(View.VISIBLE);
        // Reads bannerAdView when the callback fires, so it shows whichever view the manager holds
        // at that moment, which a refresh may have replaced.
        if (owner.bannerAdView != null) {
            owner.bannerAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull String errorMessage) {
        Log.e(TAG, "横幅广告加载失败：" + adUnitId + " - " + errorMessage);
        //  广告加载失败，隐藏容器，保证 “加载失败 ，整个广告容器必须消失” 的体验
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdShow(@NonNull String adUnitId) {
        Log.d(TAG, "横幅广告展示：" + adUnitId);
    }

    @Override
    public void onAdClicked(@NonNull String adUnitId) {
        Log.d(TAG, "横幅广告被点击：" + adUnitId);
    }

}

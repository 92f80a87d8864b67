/*
 * Manages banner ads through one shared instance along two paths. loadBannerAd resolves the
 * placement id, registers a LoadBannerListener as the SDK manager's banner callback and keeps the
 * single view the SDK manager creates. refreshBannerAd tears down the current ads and queues four
 * new ATBannerView loads into the shared BannerBatch lists, whose views, loaded flags and eCPM
 * values are kept index-aligned. It then trims those lists back to a capacity of eight and, 500 ms
 * later on the main thread, calls showLoadedBanner to reveal one loaded view. bannerAdView is the
 * state shared by both paths and by cleanup.
 */
package com.priratra.chengziqipao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.banner.api.ATBannerView;
import com.priratra.chengziqipao.utils.AdTriggerPoint;
import com.priratra.chengziqipao.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdSdkManager;
import unnamed.BannerBatch;
import unnamed.BannerBatchHolder;
import unnamed.BannerComparator;
import unnamed.BannerListener;
import unnamed.AdConfigHelper;
import unnamed.EcpmEntry;
import unnamed.SdkHolder;

/**
 * 横幅广告管理单例
 */
public final class BannerAdManager {
    /**
     * Volatile so the double-checked locking in Companion.getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile BannerAdManager INSTANCE;
    private static final String TAG = "BannerAdManager";
    public static final Companion Companion = new Companion();

    /**
     * The banner currently treated as shown. loadBannerAd, showLoadedBanner and destroyBannerAd
     * replace or clear it, and LoadBannerListener reads it when a load succeeds; it is null before
     * any load and after destroy.
     */
    @Nullable
    ATBannerView bannerAdView;

    private BannerAdManager() {
    }

    /**
     * 从批量广告中选出第一个加载成功的横幅广告并显示
     */
    public static void showLoadedBanner(BannerBatch batch, BannerAdManager manager, ViewGroup bannerContainer) {
        // Precondition: loadedFlags needs an entry for every index of bannerViews, since it is
        // read at the same index; a missing entry throws, and a null Boolean fails when unboxed.
        ArrayList<ATBannerView> bannerViewList = batch.bannerViews;
        ATBannerView selectedView;
        if (bannerViewList != null && !bannerViewList.isEmpty()) {
            Log.i("TakuBanner", "========== 开始选择横幅广告 ==========");
            selectedView = null;
            for (int i = 0; i < bannerViewList.size(); i++) {
                // Picks the lowest index whose flag is true and whose view exists, so with flags
                // [false, true, true] view 1 wins and views 0 and 2 are set GONE.
                if (batch.loadedFlags.get(i) && bannerViewList.get(i) != null) {
                    Log.d("TakuBanner", "横幅广告 " + i + " 已加载成功");
                    // 只显示选中的广告，其余隐藏
                    for (int j = 0; j < bannerViewList.size(); j++) {
                        if (bannerViewList.get(j) != null) {
                            bannerViewList.get(j).setVisibility(j == i ? View.VISIBLE : View.GONE);
                        }
                    }
                    Log.i("TakuBanner", "最终选择：横幅广告 " + i);
                    selectedView = bannerViewList.get(i);
                    break;
                }
            }
            // Reached when no flag is true, for example when no load finished within the delay;
            // nothing is shown and bannerAdView stays as it was.
            if (selectedView == null) {
                Log.w("TakuBanner", "没有加载成功的横幅广告");
            }
        } else {
            Log.w("TakuBanner", "批量横幅广告 List 未初始化或为空");
            // With no batch list, falls back to the batch's single bannerView field, which may
            // also be null.
            selectedView = batch.bannerView;
        }
        if (selectedView != null) {
            // Hides the previous banner before exposing the new one, so two banners are not left
            // visible together.
            View oldView = manager.bannerAdView;
            if (oldView != null) {
                oldView.setVisibility(View.GONE);
            }
            selectedView.setVisibility(View.VISIBLE);
            manager.bannerAdView = selectedView;
            // The container may have been hidden by LoadBannerListener after a failed load, so it
            // is made visible again here.
            bannerContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "广告替换完成");
            return;
        }
        Log.w(TAG, "未能获取到新广告");
    }

    public void cleanup() {
        destroyBannerAd();
    }

    /**
     * 加载横幅广告
     *
     * @param context         Activity 或 Fragment 的 Context
     * @param bannerContainer 承载广告视图的容器
     * @param triggerPoint    广告触发点类型
     */
    public void loadBannerAd(
            @NonNull Context context,
            @NonNull ViewGroup bannerContainer,
            @NonNull AdTriggerPoint triggerPoint
    ) {
        // Any exception from config parsing or view creation is logged and swallowed, so a failure
        // leaves the previous bannerAdView in place.
        try {
            Log.d(TAG, "=== 加载横幅广告 ===");

            // ========== 1. 验证配置 ==========
            if (AdConfigHelper.Companion.getBannerIds() == null) {
                // Placement ids are parsed from the context once and cached in AdConfigHelper;
                // only the "All" entry is used.
                AdConfigHelper.Companion.setBannerIds(AdConfigHelper.parsePlacementIds(context, "banner"));
            }
            String adUnitId = AdConfigHelper.Companion.getBannerIds().get("All");
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.e(TAG, "未配置横幅广告 ID");
                return;
            }
            Log.d(TAG, "准备加载横幅广告：" + adUnitId);

            // ========== 2. 设置回调并创建广告视图 ==========
            AdSdkManager sdkManager = SdkHolder.adSdkManager;
            LoadBannerListener loadBannerListener = new LoadBannerListener(bannerContainer, this);
            // Registered before createBannerView so load results for the new view reach this
            // listener; it replaces any callback set by an earlier call.
            sdkManager.bannerCallback = loadBannerListener;
            bannerAdView = sdkManager.createBannerView(
                    context,
                    adUnitId,
                    bannerContainer,
                    triggerPoint
            );
            Log.d(TAG, "创建横幅广告视图：" + (bannerAdView != null ? "成功" : "失败"));
        } catch (Exception e) {
            Log.e(TAG, "加载横幅广告异常", e);
        }
    }


    /**
     * 销毁当前横幅广告及批量加载的广告
     */
    public void destroyBannerAd() {
        // Destroys the single banner and then the whole batch. An exception in either is logged,
        // and one thrown by bannerAdView.destroy skips the batch cleanup.
        try {
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
            // 清理批量横幅广告
            BannerBatchHolder.batch.destroyAll();
        } catch (Exception e) {
            Log.e(TAG, "销毁横幅广告异常", e);
        }
    }

    /**
     * Capacity of the batch lists; refreshBannerAd trims down to it and logs half of it as the
     * per-refresh count, which matches the four loads.
     */
    private static final int STABLE = 8; // 批量横幅广告 List 最大容量

    /**
     * 刷新横幅广告：批量加载新广告，500ms 后选出加载成功的广告显示
     */
    public void refreshBannerAd(Context context, ViewGroup bannerContainer, AdTriggerPoint triggerPoint) {
        Log.d(TAG, "=== 开始刷新横幅广告 ===");
        Log.d(TAG, "   - Container: " + bannerContainer.getClass().getSimpleName());
        Log.d(TAG, "   - TriggerPoint: " + triggerPoint);


        // ========== 1. 验证配置 ==========
        if (AdConfigHelper.Companion.getBannerIds() == null) {
            AdConfigHelper.Companion.setBannerIds(AdConfigHelper.parsePlacementIds(context, "banner"));
        }
        String adUnitId = AdConfigHelper.Companion.getBannerIds().get("All");
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.e(TAG, "未配置横幅广告 ID");
            return;
        }

        // Runs before the container is emptied, so old views are destroyed first and bannerAdView
        // stays null until showLoadedBanner picks a replacement.
        destroyBannerAd();

        bannerContainer.removeAllViews(); // clear container first
        BannerBatch batchManager = BannerBatchHolder.batch;
        ArrayList<ATBannerView> bannerViewList = batchManager.bannerViews;
        ArrayList<Boolean> batchManagerB = batchManager.loadedFlags;
        ArrayList<Double> batchManagerC = batchManager.ecpmList;
        Log.i("TakuBanner", "开始批量加载横幅广告，List 最大容量：" + STABLE + ", 每次加载：" + STABLE / 2);
        // 检查广告开关
        if (!AdConfig.isBannerAdsEnabled()) {
            Log.w("TakuBanner", "横幅广告开关已关闭");
        } else {
            // 生成批次 ID（每次 refreshBannerAd 生成一次）
            batchManager.groupId = Tools.generateGroupId();
            // 记录触发点
            batchManager.triggerPoint = triggerPoint;

            int nowCount = 4; // 每次加载 4 个广告
            for (int i = 0; i < nowCount; i++) {
                // The listener gets the slot the view will take after the add below, keeping view,
                // flag and eCPM at the same index.
                int index = bannerViewList.size();
                try {
                    ATBannerView mBannerView = new ATBannerView(context);
                    // Views are added to the container hidden; showLoadedBanner later reveals one
                    // of them.
                    mBannerView.setVisibility(View.GONE); // 加载完成后再显示
                    mBannerView.setPlacementId(adUnitId);
                    BannerListener bannerListener = new BannerListener(batchManager, index, context);

                    mBannerView.setBannerAdListener(bannerListener);

                    bannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                    mBannerView.loadAd();
                    bannerViewList.add(mBannerView);
                    // Each new slot starts as not loaded with eCPM 0.0, the values that
                    // showLoadedBanner and the trimming step read.
                    batchManagerB.add(false);
                    batchManagerC.add(0.0);

                    Log.d("TakuBanner", "新横幅广告 " + i + " 开始加载，当前 List 大小：" + bannerViewList.size());
                } catch (Exception e) {
                    Log.e("TakuBanner", "创建新横幅广告 " + i + " 失败", e);
                }
            }
            // 超出最大容量时移除低 eCPM 广告
            if (bannerViewList.size() > STABLE) {
                if (bannerViewList.size() > STABLE) {
                    // 按 eCPM 排序
                    ArrayList<EcpmEntry> list111 = new ArrayList<>();
                    for (int i = 0; i < bannerViewList.size(); i++) {
                        // A missing eCPM entry counts as 0.0, so every view gets a sort entry.
                        double ecpm = (i < batchManagerC.size()) ? batchManagerC.get(i) : 0.0;
                        EcpmEntry entry = new EcpmEntry();
                        entry.index = (i);
                        entry.ecpm = (ecpm);
                        list111.add(entry);
                    }
                    Collections.sort(list111, new BannerComparator(13));

                    // 移除数量：超出部分，最多 4 个
                    int removeCount = Math.min(bannerViewList.size() - STABLE, 4);
                    Log.i("TakuBanner", "准备移除 " + removeCount + " 个低 eCPM 广告");

                    for (int i = 0; i < removeCount; i++) {
                        // Removes the first removeCount entries in the order BannerComparator
                        // sorts them.
                        int removeIndex = list111.get(i).index;
                        Log.d("TakuBanner", "移除横幅广告 " + removeIndex + " (eCPM: " + list111.get(i).ecpm + ")");
                        // 销毁并移除 View
                        if (removeIndex < bannerViewList.size()) {
                            ATBannerView viewToRemove = bannerViewList.get(removeIndex);
                            if (viewToRemove != null) {
                                viewToRemove.destroy();
                                // 必须从父容器移除，否则 View 仍然存在
                                ViewGroup parent = (ViewGroup) viewToRemove.getParent();
                                if (parent != null) {
                                    parent.removeView(viewToRemove);
                                }
                            }
                            // The view, flag and eCPM are removed at the same index so the three
                            // lists stay aligned.
                            bannerViewList.remove(removeIndex);

                            // 同步移除对应的状态和 eCPM
                            if (removeIndex < batchManagerB.size()) {
                                batchManagerB.remove(removeIndex);
                            }
                            if (removeIndex < batchManagerC.size()) {
                                batchManagerC.remove(removeIndex);
                            }
                        }
                    }
                    Log.i("TakuBanner", "移除完成，当前 List 大小：" + bannerViewList.size());
                }
            }
        }


        // 延迟 500ms 后选出加载成功的广告进行显示
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> showLoadedBanner(batchManager, this, bannerContainer),
                500
        );

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second read under
         * the Companion lock stops two threads from both creating an instance.
         */
        public BannerAdManager getInstance() {
            BannerAdManager manager = BannerAdManager.INSTANCE;
            if (manager == null) {
                synchronized (this) {
                    manager = BannerAdManager.INSTANCE;
                    if (manager == null) {
                        manager = new BannerAdManager();
                        BannerAdManager.INSTANCE = manager;
                    }
                }
            }
            return manager;
        }
    }


}

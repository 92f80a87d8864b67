/*
 * Runs a sequence of rewarded video ads inside one activity. startRewardAdSequence resets
 * progress, takes the target count from AdConfig's server value, reports entry to the pre-ad page
 * and shows a progress dialog on the UI thread. showNextRewardAd asks the shared
 * SdkHolder.adSdkManager to play one ad, and its dismiss callback counts that ad only if onAdShown
 * fired first, then reports progress and either finishes or requests the next ad. The counts and
 * the dialog reference belong to each instance, while isDialogShowing is a single companion flag.
 * A separate cooldown path posts a DelayedTaskRunnable on the main-thread handler and is cleared
 * by endButtonCooldown.
 */
package com.priratra.chengziqipao

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.priratra.chengziqipao.dialog.MainAdsDialogEnhanced
import com.priratra.chengziqipao.utils.AdTriggerPoint
import unnamed.AdCompleteListener
import unnamed.AdSdkManager
import unnamed.AdConfigHelper
import unnamed.DelayedTaskRunnable
import unnamed.SdkHolder
import com.priratra.chengziqipao.utils.UserBehaviorTracker

class BuiltInAdManager(private val activity: Activity) {
    
    private var currentAdCount = 0
    private var targetAdCount = 0
    private var adCompleteListener: AdCompleteListener? = null
    private var adsDialog: MainAdsDialogEnhanced? = null
    
    companion object {
        private const val TAG = "BuiltInAdManager"

        /**
         * Lives in the companion, so it is one flag for all instances; volatile makes a write on
         * the UI thread visible to reads on any thread.
         */
        @Volatile
        var isDialogShowing = false
    }
    
    fun startRewardAdSequence(listener: AdCompleteListener, adCount: Int? = null) {
        this.adCompleteListener = listener
        // Resetting here makes each new sequence start from zero, even if an earlier one stopped
        // partway.
        this.currentAdCount = 0
        
        Log.d(TAG, "=== 广告数量配置检查开始 ===")
        Log.d(TAG, "传入的广告数量: $adCount")
        
        // 先检查当前配置状态
        val currentServerAds = AdConfig.getServerNumberOfAds()
        Log.d(TAG, "从AdConfig获取的服务器广告数量: $currentServerAds")
        Log.d(TAG, "服务器配置是否存在: ${AdConfig.hasServerConfig()}")
        
        // 服务器配置丢失时仅输出警告
        if (!AdConfig.hasServerConfig()) {
            Log.w(TAG, "警告：服务器配置不存在，可能需要重新加载")
        }
        
        // 使用AdConfig中的服务器配置
        targetAdCount = currentServerAds
        
        Log.d(TAG, "=== 广告数量配置检查结束 ===")
        Log.d(TAG, "开始内置模式广告序列")
        Log.d(TAG, "目标广告数量: $targetAdCount (传入: ${adCount ?: "未指定"}, 服务器: ${currentServerAds}, 默认: 3)")
        
        // Because the count was just reset to 0, this returns early only when the server target is
        // 0 or negative, and then nothing is reported and no dialog appears.
        if (currentAdCount >= targetAdCount) {
            return
        }
        
        // 上报用户进入前置广告页面
        reportEnterPreAdPage()
        
        // 显示增强版广告弹窗
        showEnhancedAdsDialog()
    }
    
    private fun reportEnterPreAdPage() {
        try {
            try {
                UserBehaviorTracker.getInstance().trackBehavior(
                    UserBehaviorTracker.TriggerPoint.USER_INTO_PRE_AD_PAGE,
                    UserBehaviorTracker.BehaviorModule.OTHER,
                    UserBehaviorTracker.BehaviorType.USER_INTO,
                    "内置广告页面",
                    UserBehaviorTracker.BehaviorTargetType.PAGE,
                    "内置模式",
                    "进入前置广告页面",
                    null, null, null, null
                )
            } catch (e: Exception) {
                // 上报失败时忽略，不影响后续流程
            }
            
            Log.d(TAG, "已上报进入前置广告页面行为（shared 路径）")
        } catch (e: Exception) {
            Log.e(TAG, "上报进入前置广告页面异常", e)
        }
    }
    
    private fun showEnhancedAdsDialog() {
        // 确保在主线程中显示Dialog
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread {
                // 切换到主线程后再次确认Activity仍然有效
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Set just before show(); the dismiss listener clears it, so it stays true
                    // only while this dialog is open.
                    isDialogShowing = true
                    Log.d(TAG, "内置广告弹窗开始显示，isDialogShowing = true")
                    
                    // 使用增强版广告弹窗
                    val enhancedDialog = MainAdsDialogEnhanced(activity, false)
                    
                    // 设置关闭监听器
                    enhancedDialog.setOnDismissListener {
                        isDialogShowing = false
                        Log.d(TAG, "内置广告弹窗已关闭，isDialogShowing = false")
                    }
                    
                    // 设置目标广告数量和当前进度
                    enhancedDialog.setTargetCount(targetAdCount)
                    enhancedDialog.setCurrentCount(currentAdCount)
                    
                    // 设置提示文案监听器
                    enhancedDialog.setTipListener(object : MainAdsDialogEnhanced.TipListener {
                        override fun onTipConfirmed(tip: AdTipObject?) {
                            Log.d(TAG, "内置广告提示文案已确认: $tip")
                            Log.d(TAG, "广告提示文案不传递给MoveRewardVideo参数")
                        }
                        
                        override fun onTipDismissed() {
                            Log.d(TAG, "内置广告提示文案已取消")
                        }
                    })
                    
                    // 显示弹窗
                    enhancedDialog.show()
                    
                    // 保存dialog引用
                    adsDialog = enhancedDialog
                }
            }
        }
    }
    
    private var isButtonCooldown = false
    private var cooldownRunnable: Runnable? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Stops a dismissal from being counted for an ad that never appeared; it is reset before each
     * attempt and set only by onAdShown.
     */
    private var adShowConfirmed = false
    
    fun showNextRewardAd() {
        Log.d(TAG, "=== 开始显示激励视频广告 ===")
        
        // 检查Activity是否有效
        if (activity.isFinishing || activity.isDestroyed) {
            Log.w(TAG, "Activity已销毁，取消显示广告")
            return
        }
        
        Log.d(TAG, "Activity状态正常，继续执行广告显示流程")
        
        try {
            Log.d(TAG, "开始获取激励视频广告位ID")
            // 获取广告位ID
            val adIds = AdConfigHelper.getRewardedVideoIds(activity)
            Log.d(TAG, "获取到的广告位映射: $adIds")
            
            // Only the entry under the key All is used; a missing or empty ID returns here without
            // calling the listener.
            val adaptiveId = adIds["All"]
            Log.d(TAG, "提取的广告位ID: $adaptiveId")
            
            if (adaptiveId.isNullOrEmpty()) {
                val error = "未配置激励视频广告位ID"
                Log.e(TAG, error)
                return
            }
            
            Log.d(TAG, "广告位ID获取成功: $adaptiveId")
            Log.d(TAG, "准备显示第${currentAdCount + 1}个激励视频广告")
            
            // 获取广告SDK管理器
            val loader = SdkHolder.adSdkManager
            // 重置防重复标志
            adShowConfirmed = false
            // This replaces any listener already set on the shared manager, so only the callbacks
            // of the latest request advance the count.
            loader.setAdEventListener(object : AdSdkManager.AdEventListener {
                override fun onAdDismissed(adId: String?) {
                    if (adShowConfirmed) {
                        Log.d(TAG, "广告已关闭: $adId (已确认显示，计数增加)")
                        // With a target of 3, confirmed dismissals move the count to 1, 2 and 3;
                        // the first two request another ad and the third calls onAdComplete.
                        currentAdCount++
                        Log.d(TAG, "激励视频广告完成，当前进度: $currentAdCount/$targetAdCount")
                        adCompleteListener?.onAdProgress(currentAdCount, targetAdCount)
                        if (currentAdCount >= targetAdCount) {
                            Log.d(TAG, "所有激励视频广告完成！")
                            adCompleteListener?.onAdComplete()
                        } else {
                            Log.d(TAG, "继续显示下一个激励视频广告")
                            showNextRewardAd()
                        }
                    } else {
                        Log.d(TAG, "广告已关闭: $adId (未确认显示，不增加计数)")
                        // 广告未确认显示，不继续
                    }
                }
                // A failure ends the sequence, because the listener is told and no further ad is
                // requested.
                override fun onAdFailed(adId: String?, error: Exception?) {
                    Log.e(TAG, "广告显示失败: $adId, ${error?.message}")
                    adCompleteListener?.onAdFailed(error?.message ?: "广告显示失败")
                }
                override fun onAdClicked(adId: String?) {
                    Log.d(TAG, "广告被点击: $adId")
                }
                override fun onAdShown(adId: String?) {
                    Log.d(TAG, "广告显示成功: $adId")
                    adShowConfirmed = true // 标记广告已成功显示
                }
            })
            Log.d("AdBehaviorReporter", "内置激励")
            // 显示激励视频广告，返回false表示广告未准备好
            if (!loader.showRewardedAd(activity, AdTriggerPoint.REWARDED_MAIN, true, currentAdCount + 1, currentAdCount + 1 >= targetAdCount)) {
                Log.w(TAG, "⚠️ 广告未准备好，无法显示，清除回调防止误计数")
                // Removing the listener keeps a late dismiss callback from advancing the count for
                // an ad that never played.
                loader.setAdEventListener(null)
                adShowConfirmed = false
            }
        } catch (e: Exception) {
            Log.e(TAG, "显示激励视频广告异常", e)
            if (adCompleteListener != null) {
                e.message
            }
        }
    }
    
    /**
     * 开始按钮冷却
     */
    fun startButtonCooldown() {
        // The duration is in seconds from server config; zero or a negative value starts no
        // cooldown and leaves isButtonCooldown unchanged.
        val cooldownSeconds = AdConfig.getServerButtonCooldown()
        if (cooldownSeconds > 0) {
            isButtonCooldown = true
            Log.d(TAG, "开始按钮冷却，时长：${cooldownSeconds}秒")
            
            // 创建冷却计时任务并立即投递到主线程
            val runnable = DelayedTaskRunnable(cooldownSeconds, this, 1)
            cooldownRunnable = runnable
            // Posted without a delay, so the runnable first runs on a later pass of the main loop.
            handler.post(runnable)
        }
    }
    
    /**
     * 结束按钮冷却
     */
    fun endButtonCooldown() {
        isButtonCooldown = false
        cooldownRunnable = null
        Log.d(TAG, "按钮冷却结束")
    }
    
    /**
     * 更新弹窗进度显示
     */
    fun updateDialogProgress() {
        // This does nothing before the first dialog is shown and after dismissAdsDialog.
        adsDialog?.updateWatchCount(currentAdCount)
    }
    
    /**
     * 关闭广告弹窗
     */
    fun dismissAdsDialog() {
        // Dismissing also fires the listener that clears isDialogShowing; dropping the reference
        // then makes later update and dismiss calls do nothing until a new dialog is shown.
        adsDialog?.dismiss()
        adsDialog = null
    }
}

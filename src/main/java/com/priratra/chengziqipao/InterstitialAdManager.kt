/*
 * Runs a main-thread timer that shows interstitial ads at a configured interval. start() reads the
 * global and page timing settings into one shared interval and asks the SDK to preload an
 * interstitial. It then either posts the first timer or waits up to 8 seconds for the user ad
 * config before a fallback start. Each timer run checks local, SDK and built-in dialog state, plus
 * the page rules when the global mode is off, and then either shows the ad or posts itself again.
 * In the normal path the listener's show and close callbacks clear the waiting flag, and close
 * posts the next timer, so the chain runs until stop() clears the handler. Refresh, pause and
 * resume methods drop or repost timers, while two separate methods show one-off reading and
 * outAdsBack interstitials without touching any of the timer fields.
 */
package com.priratra.chengziqipao

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.priratra.chengziqipao.utils.AdTriggerPoint
import unnamed.AdConfigHelper
import unnamed.AdListener
import unnamed.InterstitialPositionManager
import unnamed.InterstitialRequest
import unnamed.SdkHolder
import unnamed.StringFormatter

/**
 * 插屏广告定时器管理器
 * 统一管理插屏广告的定时加载逻辑
 */
class InterstitialAdManager private constructor() {

    companion object {
        private const val TAG = "InterstitialAdManager"
        /**
         * Used as the starting value of currentIntervalTime and in the fallback log. When neither
         * the global nor the page configuration sets an interval, timers keep this 60000 ms delay.
         */
        private const val DEFAULT_INTERVAL_TIME: Long = 60000 // 默认60秒（1分钟）

        @Volatile
        private var INSTANCE: InterstitialAdManager? = null

        @JvmStatic
        fun getInstance(): InterstitialAdManager {
            // Double-checked locking: the outer elvis skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: InterstitialAdManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * Every ad timer and the config-wait timeout are posted to this main-looper handler, so they
     * run on the UI thread. stop(), pauseOnAppBackground() and refreshPageInterstitialConfig()
     * call removeCallbacksAndMessages(null), which drops every runnable pending here at once.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Read when a timer fires, so the page check, trigger point and host activity follow whatever
     * start() or updateActivity() set last. After stop() it is null, and showInterstitialAd() and
     * the page check return early.
     */
    private var currentActivity: Activity? = null
    private var isStarted = false
    /**
     * Set true only in the timed ad's onAdShow and cleared on close, on load failure and in
     * stop(); the one-off reading and outAdsBack ads never change it.
     */
    private var isAdShowing = false
    /**
     * Delay in milliseconds passed to each postDelayed call. It is read when a timer is posted, so
     * changing it does not move a timer that is already pending.
     */
    private var currentIntervalTime = DEFAULT_INTERVAL_TIME
    /**
     * Guards against posting a second timer: scheduleNextAd() sets it before posting and returns
     * while it is true. It is cleared when the ad starts showing, when a run is skipped, and on
     * the failure paths that repost. A run that hands over to the SDK keeps it true until
     * onAdShow.
     */
    private var isWaitingForNextAd = false

    // ✅✅✅ 全局定时广告配置
    private var isGlobalInterstitialEnabled = false  // 是否开启全局定时广告
    /**
     * Zero while the global mode is off; otherwise the configured interval in seconds, which is
     * multiplied by 1000 to give currentIntervalTime.
     */
    private var globalIntervalSeconds = 0           // 全局定时广告时间间隔（秒）
    /**
     * Lets resumeOnAppForeground() repost only after pauseOnAppBackground() has actually paused
     * the global timer.
     */
    private var isAppInBackground = false            // 应用是否在后台
    private var globalTimerPaused = false            // 全局定时器是否暂停
    /**
     * Zero until the first timed ad shows. scheduleNextAd() skips its 5000 ms cooldown while it is
     * zero, so the very first schedule is never rejected.
     */
    private var lastAdShowTimestamp: Long = 0        // ✅ 上次广告展示时间（用于间隔检查）

    // ✅ 配置等待超时处理
    private var configWaitTimeoutRunnable: Runnable? = null

    /**
     * ✅✅✅ 取消配置等待超时（通常在配置到达时调用）
     */
    private fun cancelConfigWaitTimeout() {
        // Removes the 8-second fallback posted by start(), so a refresh that arrives first cannot
        // also lead to scheduleFallbackStart(). Clearing the field afterwards makes a second call
        // do nothing.
        configWaitTimeoutRunnable?.let {
            handler.removeCallbacks(it)
            Log.d(TAG, "⏹️ 已取消配置等待超时")
        }
        configWaitTimeoutRunnable = null
    }


    /**
     * ✅✅✅ 检查并配置全局定时广告（独立于页面定时插屏）
     * 
     * 逻辑说明：
     * 1. isGlobalInterstitialEnabled: 是否开启全局定时广告
     * 2. globalInterstitialInterval: 全局定时广告的时间间隔
     * 3. 这是完全独立的功能，与普通的 pageInterstitialAd 配置无关
     * 4. 用于实现用户全局停留时间的定时广告展示
     */
    private fun checkAndConfigGlobalInterstitial() {
        // ✅ 从 AdConfig 获取全局定时广告配置
        isGlobalInterstitialEnabled = AdConfig.isGlobalInterstitialEnabled()
        
        // ✅ 转换为秒数用于计算
        globalIntervalSeconds = if (isGlobalInterstitialEnabled) {
            AdConfig.getGlobalInterstitialInterval().toInt()
        } else {
            0
        }

        Log.d(TAG, "=== 全局定时插屏配置 ===")
        Log.d(TAG, "是否开启：$isGlobalInterstitialEnabled")
        Log.d(TAG, "间隔时间：${globalIntervalSeconds}秒")

        // ✅ 全局定时广告完全独立处理，与任何普通配置无关
        if (isGlobalInterstitialEnabled && globalIntervalSeconds > 0) {
            // Long multiplication keeps large values from overflowing Int, e.g. 90 seconds becomes
            // 90000 ms.
            val intervalMs = globalIntervalSeconds * 1000L
            setInterstitialInterval(intervalMs)
            Log.d(TAG, "已设置全局定时插屏间隔为：${intervalMs}ms")
            
            // ✅ 如果定时器已经在运行，需要立即重新安排广告展示
            if (isStarted && !isWaitingForNextAd) {
                Log.d(TAG, "全局定时插屏已启用，立即重新安排广告展示")
                // Posts only when no timer is pending. A timer that is already pending keeps its
                // old delay, and the new interval applies from the next post. During start() this
                // call already posts the first timer, because isStarted is true by then.
                scheduleNextAd()
            }
        } else {
            // When the global mode is off or its interval is not positive, currentIntervalTime
            // keeps its current value. That value is the 60000 ms default only if nothing has set
            // it earlier.
            Log.d(TAG, "全局定时插屏未启用或使用默认间隔")
        }
    }

    /**
     * 检查并配置页面定时插屏
     * ⚠️ 注意：这里只处理 Activity 类型的页面定时插屏（pageInterstitialAd）
     *          全局定时广告由 checkAndConfigGlobalInterstitial 独立处理
     */
    private fun checkAndConfigPageInterstitial() {
        // ✅ 首先检查全局定时广告，如果已启用则跳过页面定时广告配置
        if (isGlobalInterstitialEnabled) {
            // Global mode takes priority: its interval, set by checkAndConfigGlobalInterstitial()
            // just before, must not be overwritten by the page interval.
            Log.d(TAG, "✅ 全局定时插屏已启用，跳过页面定时插屏配置")
            return
        }
        
        // ✅ 从 AdConfig 获取当前 Activity 的定时插屏配置
        // 这个配置来自服务器返回的 pageInterstitialAd（普通定时插屏开关）和 pageInterstitialInterval
        val userAdConfig = AdConfig.getCurrentUserAdConfig()
        // Without the user config, neither the position manager's config nor the interval is
        // updated here.
        if (userAdConfig == null) {
            Log.d(TAG, "用户广告配置为空，不处理页面定时插屏")
            return
        }
        
        // ✅✅✅ 重要：在读取配置前，先设置 InterstitialPositionManager 的 userAdConfig
        InterstitialPositionManager.getInstance().setUserAdConfig(userAdConfig)

        val isPageInterstitialEnabled = userAdConfig.pageInterstitialAd
        val pageInterstitialInterval = userAdConfig.pageInterstitialInterval

        Log.d(TAG, "=== 页面定时插屏配置 ===")
        Log.d(TAG, "pageInterstitialAd: $isPageInterstitialEnabled")
        Log.d(TAG, "pageInterstitialInterval: $pageInterstitialInterval 秒")

        // ✅ 普通定时插屏完全独立处理，与全局定时广告无关
        if (isPageInterstitialEnabled == 1 && pageInterstitialInterval > 0) {
            // Only a switch value of exactly 1 with a positive interval changes the delay, e.g. 30
            // seconds gives 30000 ms. Any other switch value, or an interval of 0 or less, leaves
            // the current interval untouched.
            val intervalMs = pageInterstitialInterval * 1000L
            setInterstitialInterval(intervalMs)
            Log.d(TAG, "✅ 已设置页面定时插屏间隔为：${intervalMs}ms (${pageInterstitialInterval}秒)")
        } else {
            Log.d(TAG, "⚠️ 页面定时插屏未启用或间隔无效，使用默认间隔")
        }
    }

    /**
     * 判断当前页面是否允许展示普通页面定时插屏广告（基于 pageInterstitialAd 开关）
     * 
     * 逻辑说明：
     * 1. 如果用户广告配置存在，检查 pageInterstitialAd 是否启用（必须=1，否则禁止展示）
     * 2. 根据当前 Activity 获取对应的 pageCode
     * 3. 调用 isPositionEnabled(pageCode) 检查该页面是否在允许列表中
     * 4. 如果启用了，才允许展示插屏广告
     * 
     * ✅ 注意：这个逻辑不影响全局定时广告，全局定时广告有自己的独立开关
     */
    private fun checkIfPageInterstitialAllowed(): Boolean {
        // Without an activity there is nothing to show on, so the page counts as not allowed.
        val activity = currentActivity ?: return false
        val activityName = activity.javaClass.simpleName

        Log.d(TAG, "检查页面定时插屏 - 当前 Activity: $activityName")

        // ✅✅✅ 第一步：检查当前用户的广告配置中 pageInterstitialAd 是否启用（普通定时插屏开关）
        val userAdConfig = AdConfig.getCurrentUserAdConfig()
        if (userAdConfig != null) {
            // A present config with any switch value other than 1 vetoes the page. A missing
            // config vetoes nothing, and the decision falls through to the page code and the
            // position manager.
            if (userAdConfig.pageInterstitialAd != 1) {
                Log.d(TAG, "❌ 普通定时插屏开关未启用 (pageInterstitialAd=${userAdConfig.pageInterstitialAd})，禁止展示")
                return false
            }
            Log.d(TAG, "✅ 普通定时插屏开关已启用 (pageInterstitialAd=1)")
        } else {
            // 配置为空时无法检查开关，继续按页面配置判断
            Log.w(TAG, "⚠️ 用户广告配置为空，无法检查普通定时插屏开关")
        }

        // ✅ 获取当前 Activity 对应的 pageCode
        val pageCode = getPageCodeForCurrentActivity()
        StringFormatter.logDebug("检查页面定时插屏 - pageCode: ", pageCode, TAG)

        if (pageCode == null) {
            Log.d(TAG, "未知 Activity 类型，不允许展示：$activityName")
            return false
        }

        // ✅ 使用 InterstitialPositionManager 检查该 pageCode 是否被允许
        val isPositionEnabled = InterstitialPositionManager.getInstance().isPositionEnabled(pageCode)
        Log.d(TAG, "页面 '$pageCode' 是否允许展示：$isPositionEnabled")

        // The final answer is the position manager's entry for the page code. For example,
        // ReadActivity checks read, and MainActivity with last_bottom_tab 4 checks home.
        return isPositionEnabled
    }

    /**
     * 获取当前 Activity 对应的 pageCode
     * 根据 Activity 名称映射到服务器配置的 pageCode
     */
    fun getPageCodeForCurrentActivity(): String? {
        // Returns the literal text null, not a null reference, when no activity is set.
        val activity = currentActivity ?: return "null"
        val activityName = activity.javaClass.simpleName

        // Matches on the simple class name, so any activity other than the four listed ones maps
        // to category.
        return when (activityName) {
            "MainActivity" -> {
                // 主页面，默认映射为 category 或 home
                // 这里需要从 SharedPreferences 获取当前底部标签索引
                try {
                    val prefs = activity.getSharedPreferences("app_state", Context.MODE_PRIVATE)
                    // The tab index saved under last_bottom_tab in the app_state preferences
                    // selects the code. Tabs 1 and 2, any unknown index and any exception while
                    // reading all give category.
                    when (prefs.getInt("last_bottom_tab", 0)) {
                        0 -> "category"        // 书城
                        3 -> "welfare"         // 福利
                        4 -> "home"            // 书架
                        5 -> "profile"         // 设置
                        else -> "category"
                    }
                } catch (e: Exception) {
                    "category"
                }
            }
            "SearchActivity" -> "search"
            "TextDetailActivity" -> "detail"
            "ReadActivity" -> "read"
            else -> "category"  // 默认映射
        }
    }

    /**
     * 根据当前 Activity 获取对应的定时插屏触发点
     */
    private fun getTimingTriggerPointForCurrentActivity(activity: Activity): AdTriggerPoint {
        // Uses the same class-name and last_bottom_tab lookup as getPageCodeForCurrentActivity(),
        // but returns SDK trigger points. Here tabs 1 and 2 get their own drama and video points,
        // and tab 0 maps to the home point rather than to category. Any exception falls back to
        // the category point.
        val activityName = activity.javaClass.simpleName
        Log.d(TAG, "根据 Activity 获取定时插屏触发点：$activityName")

        // ✅✅ 根据 Activity 名称映射到对应的定时触发点
        return when (activityName) {
            "MainActivity" -> {
                // 主页面，根据 SharedPreferences 中的 last_bottom_tab 判断是哪个标签页
                try {
                    val prefs = activity.getSharedPreferences("app_state", Context.MODE_PRIVATE)
                    val lastTab = prefs.getInt("last_bottom_tab", 0)
                    when (lastTab) {
                        0 -> {
                            // index=0: 首页/书城 → 使用 home 触发点
                            Log.d(TAG, "首页/书城 (Tab $lastTab) - 使用 INTER_HOME_TIMING")
                            AdTriggerPoint.INTER_HOME_TIMING
                        }
                        1 -> {
                            // index=1: 短剧 → 使用 drama 触发点
                            Log.d(TAG, "短剧界面 (Tab $lastTab) - 使用 INTER_DRAMA_TIMING")
                            AdTriggerPoint.INTER_DRAMA_TIMING
                        }
                        2 -> {
                            // index=2: 视频 → 使用 video 触发点
                            Log.d(TAG, "视频界面 (Tab $lastTab) - 使用 INTER_VIDEO_TIMING")
                            AdTriggerPoint.INTER_VIDEO_TIMING
                        }
                        3 -> {
                            // index=3: 福利 → 使用 welfare 触发点
                            Log.d(TAG, "福利界面 (Tab $lastTab) - 使用 INTER_WELFARE_TIMING")
                            AdTriggerPoint.INTER_WELFARE_TIMING
                        }
                        4 -> {
                            // index=4: 书架 → 使用 home 触发点
                            Log.d(TAG, "书架界面 (Tab $lastTab) - 使用 INTER_HOME_TIMING")
                            AdTriggerPoint.INTER_HOME_TIMING
                        }
                        5 -> {
                            // index=5: 设置 → 使用 profile 触发点
                            Log.d(TAG, "设置界面 (Tab $lastTab) - 使用 INTER_PROFILE_TIMING")
                            AdTriggerPoint.INTER_PROFILE_TIMING
                        }
                        else -> {
                            Log.w(TAG, "未知的底部 Tab 索引：$lastTab，使用默认 INTER_CATEGORY_TIMING")
                            AdTriggerPoint.INTER_CATEGORY_TIMING
                        }
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "获取 last_bottom_tab 异常，返回默认值", e)
                    AdTriggerPoint.INTER_CATEGORY_TIMING
                }
            }
            "TextDetailActivity" -> {
                // 详情页 → 使用 detail 触发点
                Log.d(TAG, "详情界面 - 使用 INTER_DETAIL_TIMING")
                AdTriggerPoint.INTER_DETAIL_TIMING
            }
            "ReadActivity" -> {
                // 阅读页 → 使用 read 触发点
                Log.d(TAG, "阅读界面 - 使用 INTER_READ_TIMING")
                AdTriggerPoint.INTER_READ_TIMING
            }
            "SearchActivity" -> {
                // 搜索页 → 使用 search 触发点
                Log.d(TAG, "搜索界面 - 使用 INTER_SEARCH_TIMING")
                AdTriggerPoint.INTER_SEARCH_TIMING
            }
            else -> {
                // 未知页面，默认使用 category 触发点
                Log.w(TAG, "未知 Activity 类型：$activityName，使用默认 INTER_CATEGORY_TIMING")
                AdTriggerPoint.INTER_CATEGORY_TIMING
            }
        }
    }


    /**
     * 调度下一次广告展示
     *
     * ✅ 参数 [isAutoScheduled] 标记是否是广告关闭后的自动调度
     *    - 如果是普通调度：检查冷却时间
     *    - 如果是自动调度（广告关闭后）：跳过冷却检查，立即设置下一次
     */
    private fun scheduleNextAd(isAutoScheduled: Boolean = false) {
        // Does nothing before start() or after stop(), so late callbacks from a closed or failed
        // ad cannot restart the chain.
        if (!isStarted) return

        // ✅ 防止重复安排：如果已经在等待下次广告，跳过本次安排
        if (isWaitingForNextAd) {
            // Only one timer may be pending. Without this guard, each refresh or callback could
            // add another runnable and ads would fire more often than the interval.
            Log.d(TAG, "⚠️ 已经在等待下次广告，跳过本次安排")
            return
        }

        // ✅✅✅ 间隔检查逻辑
        // - 如果是在 onAdClosed 中自动调用的 scheduleNextAd（isAutoScheduled=true）：
        //   → 跳过冷却检查，直接设置下一次
        // - 其他情况：
        //   → 检查是否在冷却期内
        if (!isAutoScheduled) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastShow = currentTime - lastAdShowTimestamp
            // Cooldown of 5000 ms after the last timed ad. For example, a call 3000 ms after
            // onAdShow returns without posting, so no timer is left pending by this call.
            if (timeSinceLastShow < 5000 && lastAdShowTimestamp > 0) {
                Log.d(TAG, "⚠️ 距离上次广告展示仅 ${timeSinceLastShow}ms，小于最小间隔 5000ms，跳过本次安排")
                return
            }
        } else {
            Log.d(TAG, "✅ 广告关闭后的立即安排，跳过冷却检查")
        }

        // Set before posting, so any scheduleNextAd() made while this timer waits is rejected by
        // the guard above.
        isWaitingForNextAd = true // ✅ 标记已安排下次广告

        // ✅ 统一定时策略：无论是页面定时插屏还是全局定时广告，都创建定时任务
        Log.d(TAG, "✅ 安排下次广告展示，${currentIntervalTime / 1000}秒后执行")
        Log.d(TAG, "   当前状态：isStarted=$isStarted, isAdShowing=$isAdShowing")
        Log.d(TAG, "   全局插屏：isGlobalInterstitialEnabled=$isGlobalInterstitialEnabled, globalIntervalSeconds=$globalIntervalSeconds")
        Log.d(TAG, "   距上次广告展示：${if (isAutoScheduled) "N/A (immediate)" else "${System.currentTimeMillis() - lastAdShowTimestamp}"}ms")
        // The delay is fixed now: with currentIntervalTime 30000 the runnable fires 30 seconds
        // later, even if the interval changes in the meantime.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Ends the chain without reposting when the timer has been stopped.
                if (!isStarted) {
                    Log.d(TAG, "❌ 定时器未启动，取消展示")
                    return
                }
                Log.d(TAG, "⏰ === ${currentIntervalTime/1000}秒定时到达 ===")
                Log.d(TAG, "   当前间隔时间：${currentIntervalTime}ms")
                Log.d(TAG, "   本地广告状态：isAdShowing=$isAdShowing")
                
                // Unlike isAdShowing, this state comes from the SDK controller and not from this
                // class's own callbacks.
                val isGlobalPlaying = SdkHolder.adSdkManager.adController.isAnyAdShowing
                val type = if (isGlobalPlaying) "interstitial" else ""
                Log.d(TAG, "   SDK 全局状态：isAnyAdShowing=$isGlobalPlaying, type=$type")
                val isBuiltInDialogShowing = BuiltInAdManager.isDialogShowing
                Log.d(TAG, "   内置广告弹窗状态：isBuiltInDialogShowing=$isBuiltInDialogShowing")
                
                // ✅ 根据不同类型的定时广告检查展示条件
                val isPageInterstitialAllowed: Boolean? = if (!isGlobalInterstitialEnabled) {
                    // 普通页面定时插屏：检查页面配置
                    val result = checkIfPageInterstitialAllowed()
                    Log.d(TAG, "   页面定时插屏 - 当前页面是否允许展示：$result (依据 pageInterstitialPages 配置)")
                    result
                } else {
                    // ✅ 全局定时广告：跳过页面配置检查，但仍需检查本地广告状态、全局广告状态和内置广告弹窗
                    null
                }

                // ✅ 展示条件 1：本地广告未在显示
                // ✅ 展示条件 2：全局广告未在显示
                // ✅ 展示条件 3：内置广告弹窗未显示
                // ✅ 展示条件 4（仅普通页面定时插屏需要）：当前页面允许展示插屏
                // ✅ 注意：条件1、2、3在全局定时广告和普通定时插屏中都必须检查，但条件4跳过全局定时广告
                val isScheduledAd = if (isGlobalInterstitialEnabled) {
                    // 全局定时广告：只检查条件1、2、3
                    !isAdShowing && !isGlobalPlaying && !isBuiltInDialogShowing
                } else {
                    // 普通定时插屏：检查条件1、2、3和条件4
                    isPageInterstitialAllowed == true && !isAdShowing && !isGlobalPlaying && !isBuiltInDialogShowing
                }
                
                // In page mode, an allowed page with a built-in dialog open still gives false, and
                // the run is skipped. In global mode the same three showing checks block, but the
                // page result is null and ignored.
                if (isScheduledAd) {
                    if (isGlobalInterstitialEnabled) {
                        Log.d(TAG, "✅✅✅ 全局定时插屏条件满足，准备展示 ===")
                    } else {
                        Log.d(TAG, "✅✅✅ 普通定时插屏条件满足，准备展示 ===")
                    }
                    // Passes the mode on so that showInterstitialAd() repeats the page check only
                    // for page-mode timers. isWaitingForNextAd stays true until the ad shows or a
                    // failure path clears it.
                    showInterstitialAd(isGlobalInterstitialEnabled)
                } else {
                    Log.d(TAG, "❌❌❌ 跳过广告展示 ===")
                    if (isGlobalInterstitialEnabled) {
                        if (isAdShowing) {
                            Log.d(TAG, "   原因：本地有广告正在展示 (isAdShowing=$isAdShowing)")
                        }
                        if (isGlobalPlaying) {
                            Log.d(TAG, "   原因:SDK 全局有广告正在展示 (type=$type)")
                        }
                        if (isBuiltInDialogShowing) {
                            Log.d(TAG, "   原因：内置广告弹窗正在显示 (isBuiltInDialogShowing=$isBuiltInDialogShowing)")
                        }
                    } else {
                        if (isPageInterstitialAllowed == false) {
                            Log.d(TAG, "   原因 1：当前页面不在 pageInterstitialPages 配置中 (activity=${currentActivity?.javaClass?.simpleName}, pageCode=${getPageCodeForCurrentActivity()})")
                        }
                        if (isAdShowing) {
                            Log.d(TAG, "   原因 2：本地广告状态显示有广告展示中 (isAdShowing=$isAdShowing)")
                        }
                        if (isGlobalPlaying) {
                            Log.d(TAG, "   原因 3:SDK 全局状态显示有广告展示中 (type=$type)")
                        }
                        if (isBuiltInDialogShowing) {
                            Log.d(TAG, "   原因 4：内置广告弹窗正在显示 (isBuiltInDialogShowing=$isBuiltInDialogShowing)")
                        }
                    }

                    // 重置等待标志，允许后续重新安排
                    isWaitingForNextAd = false

                    // The flag is cleared just above so the repost below passes the duplicate
                    // guard. The repost is not auto-scheduled, so it is still subject to the 5000
                    // ms cooldown.
                    Log.d(TAG, "🔄 将在${currentIntervalTime / 1000}秒后再次尝试")

                    // 重新安排下一次尝试
                    scheduleNextAd()
                }
            }
        }, currentIntervalTime)
    }


    /**
     * 展示插屏广告
     * @param isFromGlobalTimer 是否来自全局定时器（true=全局定时插屏，不检查页面配置；false=普通定时插屏，需检查页面配置）
     */
    private fun showInterstitialAd(isFromGlobalTimer: Boolean = false) {
        val activity = currentActivity ?: return

        // ✅ 普通定时插屏：二次检查页面配置（防止配置在定时间隔期间发生变化）
        // ⚠️ 全局定时插屏不需要检查页面配置，因为这是完全独立的功能
        if (!isFromGlobalTimer) {
            // A second page check at show time, since the page or the config may have changed
            // during the interval. A refusal here clears the flag but posts no new timer.
            val isPageInterstitialAllowed = checkIfPageInterstitialAllowed()
            if (!isPageInterstitialAllowed) {
                Log.d(TAG, "当前页面不在 pageInterstitialPages 配置中，跳过展示")
                isWaitingForNextAd = false
                return
            } else {
                Log.d(TAG, "✅ 当前页面在配置中，允许展示插屏广告")
            }
        } else {
            Log.d(TAG, "✅ 全局定时插屏，跳过页面配置检查")
        }

        // Disabling interstitials also clears the flag without reposting, so the timed chain waits
        // until something calls scheduleNextAd() again.
        if (!AdConfig.isInterstitialAdsEnabled()) {
            Log.d(TAG, "插屏广告已禁用，跳过展示")
            isWaitingForNextAd = false
            return
        }

        try {
            // ✅ 获取插屏广告ID，未配置时不展示
            val interstitialIds = AdConfigHelper.getInterstitialIds(activity)
            // The id under the All key is only checked for presence here; the show call below
            // selects the ad by trigger point.
            val placementId = interstitialIds["All"]

            if (placementId.isNullOrEmpty()) {
                return
            }

            // ✅ 使用传统单广告加载方式展示
            val adCallback = object : AdListener {
                override fun onAdShow(adId: String) {
                    Log.d(TAG, "插屏广告开始展示：$adId")
                    // Marks the timed ad as on screen, so timer runs skip and
                    // refreshPageInterstitialConfig() stops before reposting until onAdClosed
                    // clears it.
                    isAdShowing = true
                    isWaitingForNextAd = false // 广告开始展示后，重置等待标志

                    // 记录广告展示时间
                    lastAdShowTimestamp = System.currentTimeMillis()

                    // 定时插屏广告展示时，保持横幅广告显示，不隐藏
                    Log.d(TAG, "定时插屏广告展示，保持横幅广告显示")
                }

                override fun onAdClicked(adId: String) {
                    Log.d(TAG, "插屏广告被点击：$adId")
                }

                override fun onAdClosed(adId: String) {
                    Log.d(TAG, "插屏广告已关闭：$adId")
                    isAdShowing = false
                    // The next timer is posted with isAutoScheduled true, because the ad showed
                    // moments ago and the 5000 ms cooldown would otherwise reject the call. The
                    // next timed ad therefore comes one full interval after this close.
                    isWaitingForNextAd = false

                    // 广告关闭后，重新安排下一次广告展示，传入 isAutoScheduled=true 跳过冷却检查
                    scheduleNextAd(isAutoScheduled = true)
                    Log.d(TAG, "定时插屏广告关闭，保持横幅广告显示")
                }

                override fun onAdLoadFailed(adId: String, error: String) {
                    Log.e(TAG, "插屏广告加载失败：$adId - $error")
                    // A load failure clears both flags and reposts through the cooldown check, so
                    // a failure within 5000 ms of the last timed ad posts nothing.
                    isAdShowing = false
                    isWaitingForNextAd = false
                    // 广告加载失败后，尝试重新安排下一次广告展示
                    scheduleNextAd()
                }

                override fun onAdLoaded() {
                    Log.d(TAG, "插屏广告加载成功")
                }
            }

            // ✅ 获取 SDK 管理器，添加监听器，然后展示广告
            val sdkManager = SdkHolder.adSdkManager

            // ✅ 添加广告回调监听器
            sdkManager.registerListener(adCallback)
            val maxAd = sdkManager.adController

            // ✅✅✅ 使用传统单广告加载方式展示插屏广告

            Log.d(TAG, "使用传统单广告加载方式展示插屏广告")

            // ✅ 检查广告是否就绪，就绪时更新广告状态（状态 4 除外）
            val isReady = maxAd.isReady()
            if (isReady && maxAd.adState != 4) {
                maxAd.adState = 3
            }
            Log.d(TAG, "检查传统插屏广告是否就绪：$isReady")

            if (isReady) {
                // ✅ 记录当前 Activity 信息
                Log.d(TAG, "当前 Activity: ${activity.localClassName}")
                Log.d(TAG, "Activity 窗口标志：${activity.window.attributes.flags}")

                // ✅ 根据当前 Activity 获取对应的触发点
                val triggerPoint = getTimingTriggerPointForCurrentActivity(activity)
                Log.d(TAG, "使用定时插屏触发点：$triggerPoint")

                // 通用模式：strictMode=false
                val showResult = sdkManager.adController.showAd(
                    activity,
                    triggerPoint,  // ✅ 使用根据 Activity 动态获取的触发点
                    false,  // 通用模式
                    0,
                    0
                )

                // showAd() reports only whether the call went through. isAdShowing and the
                // timestamp are set later, in onAdShow.
                if (showResult) {
                    Log.d(TAG, "✅ 插屏广告显示调用成功")
                    Log.d(TAG, "SDK 状态 - isAnyAdShowing: ${maxAd.isAnyAdShowing}")
                    Log.d(TAG, "SDK 状态 - getCurrentAdType: ${if (maxAd.isAnyAdShowing) "interstitial" else ""}")
                } else {
                    Log.w(TAG, "❌ 插屏广告显示调用失败")
                    // A failed show, like an ad that is not ready below, clears the flag and tries
                    // again one interval later, unless the cooldown rejects the repost.
                    isWaitingForNextAd = false
                    scheduleNextAd()
                }
            } else {
                Log.e(TAG, "❌ 插屏广告未就绪，无法展示！需要先加载广告")
                // 重置等待标志，稍后重新安排
                isWaitingForNextAd = false
                scheduleNextAd()
                return
            }

        } catch (e: Exception) {
            // Exceptions from the id lookup, listener setup or show call are logged and end this
            // attempt.
            Log.e(TAG, "展示插屏广告异常", e)
        }
    }

    /**
     * 启动定时器
     */
    fun start(activity: Activity) {
        // A second start() is ignored even with a different activity; updateActivity() changes the
        // host activity instead.
        if (isStarted) {
            Log.d(TAG, "⚠️ 定时器已在运行，重复调用 start()")
            return
        }

        // With interstitials disabled nothing is set, so isRunning() stays false and both refresh
        // methods return early.
        if (!AdConfig.isInterstitialAdsEnabled()) {
            Log.d(TAG, "❌ 插屏广告已禁用，不启动定时器")
            return
        }

        currentActivity = activity
        isStarted = true
        // Cleared so a flag left over from an earlier run cannot block the first scheduleNextAd().
        isWaitingForNextAd = false

        // ✅✅✅ 第一步：初始化时统一检查全局定时广告和页面定时插屏配置
        // ✅ 全局定时广告：用于实现用户全局停留的定时广告（完全独立的功能）
        // ✅ 页面定时插屏：用于实现用户在特定 Activity 页面的定时广告（普通定时插屏开关）
        checkAndConfigGlobalInterstitial()  // 先检查全局定时广告配置
        // Global goes first because checkAndConfigPageInterstitial() reads
        // isGlobalInterstitialEnabled, set by that call, to decide whether it may change the
        // interval. With the global mode on, that earlier call has already posted a timer, so the
        // later scheduleNextAd() or the fallback start return at their guards.
        checkAndConfigPageInterstitial()   // 再检查页面定时插屏配置

        Log.d(TAG, "✅✅✅ 插屏广告定时器初始化完成 ===")
        Log.d(TAG, "   isStarted=$isStarted")
        Log.d(TAG, "   currentIntervalTime=${currentIntervalTime}ms (${currentIntervalTime/1000}秒)")
        Log.d(TAG, "   isGlobalInterstitialEnabled=$isGlobalInterstitialEnabled")
        Log.d(TAG, "   globalIntervalSeconds=$globalIntervalSeconds")

        // ✅ 提前调用 load 方法预加载广告
        try {
            // 获取插屏广告 placementId
            val interstitialIds = AdConfigHelper.getInterstitialIds(activity)
            val placementId = interstitialIds["All"]

            // The preload uses the same All id. A missing id or an exception is logged and does
            // not stop the timer from starting.
            if (!placementId.isNullOrEmpty()) {
                Log.d(TAG, "开始预加载插屏广告，placementId: $placementId")
                // 获取 SDK 管理器
                val sdkManager = SdkHolder.adSdkManager
                val maxAd = sdkManager.adController

                // 调用 load 方法预加载广告
                maxAd.loadInterstitial(InterstitialRequest(3, 0,activity.applicationContext,maxAd,placementId))
            } else {
                Log.w(TAG, "未找到插屏广告 ID，无法加载")
            }
        } catch (e: Exception) {
            Log.e(TAG, "加载插屏广告失败", e)
        }

        // ✅ 检查服务器配置是否已到达，只有配置到达后才开始定时调度
        if (!AdConfig.hasUserAdConfig()) {
            // Scheduling waits for the server's user config, because the page switch and interval
            // come from it. A call to either refresh method cancels this wait; otherwise the
            // runnable below fires after 8000 ms.
            Log.d(TAG, "⏳ 服务器用户广告配置尚未到达，暂不启动定时调度")
            Log.d(TAG, "   将等待最多 8 秒，超时则用默认间隔启动")

            // ✅ 设置 8 秒等待超时兜底
            configWaitTimeoutRunnable = object : Runnable {
                override fun run() {
                    if (!AdConfig.hasUserAdConfig()) {
                        // 8 秒后配置仍未到达，使用默认间隔启动
                        Log.d(TAG, "⏰ 等待超时（8秒），服务器配置仍未到达，使用默认间隔启动")
                        scheduleFallbackStart()
                    } else {
                        Log.d(TAG, "🎉 服务器配置已在超时前到达（由 refresh 触发，这里不再重复调度）")
                    }
                    // Clearing the field lets a later cancelConfigWaitTimeout() skip removing a
                    // runnable that has already run.
                    configWaitTimeoutRunnable = null
                }
            }
            // Returns before the scheduleNextAd() below. Until the timeout or a refresh, the only
            // timer that can be pending is one posted by the global check.
            handler.postDelayed(configWaitTimeoutRunnable!!, 8000) // 8 秒超时
            return
        }

        // 配置已到达，正常调度下一次广告
        scheduleNextAd()
    }

    /**
     * ✅ 服务器配置等待超时后的兜底启动
     * 使用默认间隔（60秒）开始定时调度
     */
    private fun scheduleFallbackStart() {
        // Skips when stopped, or when a timer is already pending, such as one posted by the global
        // check in start().
        if (!isStarted || isWaitingForNextAd) {
            return
        }

        Log.d(TAG, "🔄 兜底启动：使用默认间隔 ${DEFAULT_INTERVAL_TIME / 1000}秒 开始定时调度")
        isWaitingForNextAd = false
        // Uses currentIntervalTime, which is still 60000 ms only if neither config check in
        // start() changed it.
        scheduleNextAd()
    }

    /**
     * 更新当前 Activity 引用
     */
    fun updateActivity(activity: Activity) {
        // Only swaps the reference; the pending timer is not reposted, so the new page is checked
        // when that timer fires.
        currentActivity = activity
    }

    /**
     * 应用进入后台时暂停全局定时插屏
     */
    fun pauseOnAppBackground() {
        // Only the global mode pauses. In page mode, timers keep firing while the app is in the
        // background.
        if (!isGlobalInterstitialEnabled) return

        isAppInBackground = true
        globalTimerPaused = true
        // Removes every pending runnable on the handler, not just the ad timer, including a
        // config-wait timeout that has not fired yet.
        handler.removeCallbacksAndMessages(null)
        isWaitingForNextAd = false
        Log.d(TAG, "=== 应用进入后台，暂停全局定时插屏 ===")
    }

    /**
     * 应用回到前台时恢复全局定时插屏
     */
    fun resumeOnAppForeground() {
        if (isGlobalInterstitialEnabled && isAppInBackground) {
            isAppInBackground = false
            globalTimerPaused = false
            Log.d(TAG, "=== 应用回到前台，恢复全局定时插屏 ===")
            // Reposts with a full interval, so time spent before going to the background is not
            // counted, and the call passes through the 5000 ms cooldown check.
            scheduleNextAd()
        }
    }

    /**
     * 刷新全局插屏配置
     */
    fun refreshGlobalInterstitialConfig() {
        Log.d(TAG, "=== 收到全局插屏配置刷新请求 ===")
        if (!isStarted) {
            Log.d(TAG, "定时器未启动，暂不处理配置刷新")
            return
        }
        // Cancels the fallback first so it cannot start a second schedule.
        // checkAndConfigGlobalInterstitial() then posts only when the global mode is on and no
        // timer is pending, so with the global mode off this refresh schedules nothing.
        cancelConfigWaitTimeout()
        checkAndConfigGlobalInterstitial()
    }

    /**
     * 刷新页面插屏配置，并按新间隔重新调度
     */
    fun refreshPageInterstitialConfig() {
        Log.d(TAG, "=== 收到页面插屏配置刷新请求 ===")
        if (!isStarted) {
            Log.d(TAG, "定时器未启动，暂不处理配置刷新")
            return
        }
        cancelConfigWaitTimeout()
        // The global config is read again first, because it decides whether the page config may
        // set the interval at all.
        checkAndConfigGlobalInterstitial()
        if (isGlobalInterstitialEnabled) {
            Log.d(TAG, "全局插屏已启用，跳过页面插屏配置刷新")
            return
        }
        checkAndConfigPageInterstitial()
        // The pending timer is dropped so only the one posted below remains. While an ad is
        // showing, its close callback schedules with the new interval.
        handler.removeCallbacksAndMessages(null)
        if (isAdShowing) return
        // Cleared because the removal above dropped the timer the flag referred to; otherwise
        // scheduleNextAd() would refuse to post.
        isWaitingForNextAd = false
        Log.d(TAG, "🔄 配置已刷新，使用新间隔调度 (${currentIntervalTime / 1000}秒)")
        // For example, a page interval of 45 sets currentIntervalTime to 45000, and the next ad is
        // tried 45 seconds after this refresh, subject to the 5000 ms cooldown.
        scheduleNextAd()
    }


    /**
     * 设置插屏广告时间间隔
     */
    fun setInterstitialInterval(intervalTime: Long) {
        // No range check is made: the next postDelayed uses the value as given. The logged seconds
        // use integer division, so 1500 ms logs as 1.
        currentIntervalTime = intervalTime
        val seconds = intervalTime / 1000
        Log.d(TAG, StringBuilder("设置插屏广告间隔时间为：").append(intervalTime).append("ms (").append("$seconds").append("秒)").toString())
    }

    /**
     * 根据服务器配置更新插屏广告间隔时间
     * @param globalInterval 全局间隔时间（秒）
     * @param pageInterval 页面间隔时间（秒）
     * @param isGlobalInterval 是否使用全局间隔
     */
    fun updateIntervalFromServer(globalInterval: Int, pageInterval: Int, isGlobalInterval: Boolean = true) {
        // For example, globalInterval 120 and pageInterval 30 give 120000 ms when isGlobalInterval
        // is true and 30000 ms when it is false. Only the stored value changes, so a pending timer
        // keeps its delay, and a later config check in start() or a refresh may overwrite it.
        val intervalTime = if (isGlobalInterval) {
            globalInterval * 1000L
        } else {
            pageInterval * 1000L
        }
        val configType = if (isGlobalInterval) "全局" else "页面"

        Log.d(TAG, StringBuilder("根据服务器配置更新间隔时间 - 全局间隔: ").append(globalInterval).append("秒, 页面间隔: ").append(pageInterval).append("秒, 使用配置: ").append(configType).toString())

        setInterstitialInterval(intervalTime)
    }



    /**
     * 处理进出阅读界面时展示插屏广告
     */
    fun showInterstitialOnClickNovel(activity: Activity, isEntering: Boolean) {
        // ✅ 检查插屏位置配置 - 阅读界面
        val position = InterstitialPositionManager.getInstance().getPositionConfig("clickNovel")
        // A missing clickNovel entry gives null, which counts as disabled; only enabled equal to 1
        // passes.
        val shouldShow = position?.enabled == 1
        Log.d("InterstitialPositionManager", StringBuilder("shouldShowInterstitialOnClickNovel - 查找结果：config=").append(position?.toString() ?: "null").append(", 返回值=").append(shouldShow).toString())

        if (!shouldShow) {
            Log.d(TAG, "插屏位置配置禁止进出阅读界面展示插屏广告 (clickNovel)")
            return
        }

        // Also requires the general ads switch, which the timed path does not check.
        if (!AdConfig.isAdsEnabled() || !AdConfig.isInterstitialAdsEnabled()) {
            Log.d(TAG, "广告开关已关闭，跳过阅读界面插屏广告展示")
            return
        }

        Log.d(TAG, "=== ${if (isEntering) "进入" else "退出"}阅读界面展示插屏广告 ===")

        try {
            val interstitialIds = AdConfigHelper.getInterstitialIds(activity)
            val placementId = interstitialIds["All"]

            if (placementId.isNullOrEmpty()) {
                Log.w(TAG, "未配置插屏广告 ID，跳过展示")
                return
            }

            // A new listener is registered on each call. It only logs, so none of the timer flags
            // change for this ad.
            val sdkManager = SdkHolder.adSdkManager

            // 注册监听器
            sdkManager.registerListener(object : AdListener {
                override fun onAdLoaded() {
                    Log.d(TAG, "阅读界面插屏广告加载成功")
                }

                override fun onAdLoadFailed(adId: String, error: String) {
                    Log.e(TAG, "阅读界面插屏广告加载失败：$adId - $error")
                }

                override fun onAdShow(adId: String) {
                    Log.d(TAG, "阅读界面插屏广告开始展示：$adId")
                }

                override fun onAdClicked(adId: String) {
                    Log.d(TAG, "阅读界面插屏广告被点击：$adId")
                }

                override fun onAdClosed(adId: String) {
                    Log.d(TAG, "阅读界面插屏广告已关闭：$adId")
                }
            })

            // ✅ 直接展示广告
            // ✅ 确定触发点
            val triggerPoint = if (isEntering) {
                AdTriggerPoint.INTER_IN_READ
            } else {
                AdTriggerPoint.INTER_OUT_READ
            }

            // ✅✅✅ 展示广告
            val showResult = sdkManager.adController.showAd(
                activity,
                triggerPoint,  // ✅ 进出阅读界面的触发点
                false,  // 通用模式
                0,
                0
            )

            // Unlike the timed path, there is no isReady() check and no retry: a false result is
            // only logged.
            if (showResult) {
                Log.d(TAG, "阅读界面插屏广告显示成功")
            } else {
                Log.w(TAG, "阅读界面插屏广告显示失败")
            }

        } catch (e: Exception) {
            Log.e(TAG, "阅读界面展示插屏广告异常", e)
        }
    }

    /**
     * 外置模式进入主页时展示插屏广告
     */
    fun showInterstitialOnOutAdsBack(activity: Activity) {
        // ✅ 检查插屏位置配置 - 外置模式进入主页
        val position = InterstitialPositionManager.getInstance().getPositionConfig("outAdsBack")
        // The same gate as the reading case, using the outAdsBack position entry; a null entry
        // counts as disabled.
        val shouldShow = position?.enabled == 1

        if (!shouldShow) {
            Log.d(TAG, "插屏位置配置禁止外置模式进入主页展示插屏广告 (outAdsBack)")
            return
        }

        if (!AdConfig.isAdsEnabled() || !AdConfig.isInterstitialAdsEnabled()) {
            Log.d(TAG, "广告开关已关闭，跳过外置模式插屏广告展示")
            return
        }

        Log.d(TAG, "=== 外置模式进入主页展示插屏广告 ===")

        try {
            val interstitialIds = AdConfigHelper.getInterstitialIds(activity)
            val placementId = interstitialIds["All"]

            if (placementId.isNullOrEmpty()) {
                Log.w(TAG, "未配置插屏广告 ID，跳过展示")
                return
            }

            val sdkManager = SdkHolder.adSdkManager

            // 注册监听器
            sdkManager.registerListener(object : AdListener {

                override fun onAdLoadFailed(adId: String, error: String) {
                    Log.e(TAG, "外置模式插屏广告加载失败：$adId - $error")
                }

                override fun onAdLoaded() {
                    Log.d(TAG, "外置模式插屏广告加载成功")
                }

                override fun onAdShow(adId: String) {
                    Log.d(TAG, "外置模式插屏广告开始展示：$adId")
                }

                override fun onAdClicked(adId: String) {
                    Log.d(TAG, "外置模式插屏广告被点击：$adId")
                }

                override fun onAdClosed(adId: String) {
                    Log.d(TAG, "外置模式插屏广告已关闭：$adId")
                }
            })

            // ✅ 直接展示广告
            // ✅ 确定触发点：外置模式进入主页时使用 INTER_OUT_IN_MAIN
            val triggerPoint = AdTriggerPoint.INTER_OUT_IN_MAIN

            // ✅✅✅ 展示广告
            val showResult = sdkManager.adController.showAd(
                activity,
                triggerPoint,  // ✅ 触发点：INTER_OUT_IN_MAIN
                false,  // 通用模式
                0,
                0
            )

            // A failed show is only logged; nothing is rescheduled and the timer state is left as
            // it was.
            if (showResult) {
                Log.d(TAG, "外置模式插屏广告显示成功")
            } else {
                Log.w(TAG, "外置模式插屏广告显示失败")
            }

        } catch (e: Exception) {
            Log.e(TAG, "外置模式展示插屏广告异常", e)
        }
    }

    /**
     * 停止定时器
     */
    fun stop() {
        // Removing every runnable cancels the ad timer and any config-wait timeout, and start()
        // may run again afterwards. currentIntervalTime and lastAdShowTimestamp are kept, so a
        // restart uses the previous interval and cooldown.
        handler.removeCallbacksAndMessages(null)
        isStarted = false
        isAdShowing = false
        isWaitingForNextAd = false
        currentActivity = null
        Log.d(TAG, "停止插屏广告定时器")
    }

    /**
     * 检查是否正在运行
     */
    fun isRunning(): Boolean = isStarted

}

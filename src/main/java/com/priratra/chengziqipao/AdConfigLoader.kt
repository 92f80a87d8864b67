/*
 * Waits in a coroutine for the ad configuration to arrive, then posts an OpenAppTask to the UI
 * thread. It first polls the "pre_ad_config" preferences and AdConfig every 200 ms, copying
 * AdConfig's server values into those preferences when only AdConfig has them, then polls
 * AdConfig.isServerAdConfigReady; each wait has a cap, and the app is opened even if neither
 * condition is met.
 */
package com.priratra.chengziqipao

import android.content.Context
import android.util.Log
import kotlinx.coroutines.delay
import unnamed.OpenAppTask

// 广告配置加载逻辑（协程版本）
class AdConfigLoader(private val activity: MainActivity) {

    /**
     * As a suspend operator it is called as loader() from a coroutine; at most about 11 s pass
     * before the UI task is posted: 6 s for Step 1 (the first 200 ms plus up to 29 more delays)
     * and 5 s for Step 2.
     */
    suspend operator fun invoke() {
        // 200ms 延迟启动
        delay(200)

        // Step 1: 等待服务器配置获取完成（最多6秒，200ms × 30）
        var waitCount = 0
        while (waitCount < 30) {
            val sharedPref = activity.getSharedPreferences("pre_ad_config", Context.MODE_PRIVATE)
            val imageOfAds = sharedPref.getString("image_of_ads", "")
            val buttonText = sharedPref.getString("button_text", "")
            val externalButtonText = AdConfig.getExternalModeButtonText()

            // Done when a stored image or button text exists and the button text isn't "看广告"; for
            // example, an image with button text "看广告" keeps the loop polling.
            if ((!imageOfAds.isNullOrEmpty() || !buttonText.isNullOrEmpty()) && buttonText != "看广告") {
                Log.d(activity.TAG, "福利配置已从 pre_ad_config 获取完成")
                break
            }
            if (externalButtonText.isNotEmpty() && externalButtonText != "看广告") {
                Log.d(activity.TAG, "福利配置已从 AdConfig 获取完成: $externalButtonText")
                sharedPref.edit()
                    .putInt("status_type", AdConfig.getServerStatusType())
                    .putInt("number_of_ads", AdConfig.getServerNumberOfAds())
                    .putString("image_of_ads", AdConfig.getServerImageOfAds() ?: "")
                    .putString("open_screen_image", AdConfig.getServerOpenScreenImage() ?: "")
                    .putString("title_of_ads", AdConfig.getServerConfig()?.titleOfAds ?: "全网海量小说，免费看!")
                    .putInt("button_cooldown", AdConfig.getServerButtonCooldown())
                    .putInt("combine_interstitial", AdConfig.getServerCombineInterstitial())
                    .putString("button_text", externalButtonText)
                    .apply()
                break
            }
            waitCount++
            if (waitCount < 30) {
                delay(200)
            }
        }

        // Step 2: 等待 isServerAdConfigReady 为 true（最多5秒）
        var readyWaitCount = 0
        while (readyWaitCount < 25 && !AdConfig.isServerAdConfigReady()) {
            delay(200)
            readyWaitCount++
        }

        Log.d(activity.TAG, "服务端广告配置就绪: ${AdConfig.isServerAdConfigReady()}, statusType=${AdConfig.getServerStatusType()}")
        Log.d(activity.TAG, "配置等待完成，准备显示 App")

        // Step 3: 在主线程显示 App
        activity.runOnUiThread(OpenAppTask(activity, 0x14))
    }
}

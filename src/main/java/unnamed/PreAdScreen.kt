/*
 * Shows a full-screen pre-ad panel that counts each rewarded ad reporting its reward, and leaves
 * through onFinished once the count reaches the configured number of ads. All state lives in
 * remembered Compose values. The count drives the background image and the button cooldown through
 * two LaunchedEffects. adVisible and waiting together disable the button and swap its label for a
 * spinner. On the last reward the watch time goes into shared preferences and an interstitial is
 * requested before onFinished; earlier rewards and the other callback preload the next ad.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.InterstitialAdManager
import kotlinx.coroutines.delay

/**
 * The in-app pre-ad (external mode): background image, title, a progress line and one button that
 * shows a rewarded ad. Each rewarded ad watched to its reward counts; when the count reaches the
 * server's number of ads the watch time is saved (the skip window starts) and [onFinished] runs.
 * Until the configuration has loaded only a spinner shows.
 */
@Composable
fun PreAdScreen(config: ChapterList?, adManager: AdManager, onFinished: () -> Unit) {
    // The composition's context is cast to Activity only after the last ad; a context that is not
    // an Activity skips the interstitial.
    val context = LocalContext.current
    // adVisible: an ad is being shown; waiting: the button's cooldown after an ad.
    val adVisible = remember { mutableStateOf(false) }
    val waiting = remember { mutableStateOf(false) }
    val watchCount = remember { mutableIntStateOf(0) }
    // Empty means no image yet, so the AsyncImage below is skipped until the first effect fills
    // it.
    val backgroundImage = remember { mutableStateOf("") }
    Box(Modifier.fillMaxSize().background(Color(0xFF1A1A2E))) {
        // Returning from the Box here declares neither effect, so no image or cooldown work starts
        // until the configuration arrives.
        if (config == null) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            return@Box
        }
        // The background follows the count: image n-1 of the image list after n ads, the single
        // image (ImageOfAds) when the list is empty.
        LaunchedEffect(config, watchCount.intValue) {
            // Example: with three images, counts 0 and 1 both show images[0], count 2 shows
            // images[1], and any count of 3 or more stays on images[2] because of coerceIn.
            val images = config.imageArray
            backgroundImage.value = if (images.isEmpty()) config.ImageOfAds
                else images[(watchCount.intValue - 1).coerceIn(0, images.size - 1)]
        }
        // After each ad the button waits ButtonCooldown seconds before it can be pressed again.
        LaunchedEffect(watchCount.intValue) {
            // Keyed on the count only, so it runs again after every reward; at count 0 there is no
            // cooldown, and a new count cancels a running delay and starts it over.
            if (watchCount.intValue > 0 && config.ButtonCooldown > 0) {
                waiting.value = true
                // ButtonCooldown is in seconds: a value of 3 becomes a 3000 ms delay.
                delay(config.ButtonCooldown * 1000L)
                waiting.value = false
            }
        }
        if (backgroundImage.value.isNotEmpty()) {
            AsyncImage(
                model = backgroundImage.value,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The check below is >=, so a required count of 0 or less ends the screen on the first
        // reward.
        val required = config.numberOfAds
        Column(
            Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom
        ) {
            Text(config.TitleOfAds, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            if (config.popupWords.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                // The message cycles with the count: with two messages, counts 0, 2 and 4 show the
                // first and counts 1 and 3 the second.
                Text(config.popupWords[watchCount.intValue % config.popupWords.size], color = Color(0xFFFFD54F), fontSize = 15.sp)
            }
            Spacer(Modifier.height(16.dp))
            // Shown as count/required, for example 1/3 after the first reward.
            Text("${watchCount.intValue}/$required", color = Color.White, fontSize = 16.sp)
            Spacer(Modifier.height(16.dp))
            // Pre-ad button: label, or a spinner while an ad shows or the cooldown runs.
            Box(
                Modifier.fillMaxWidth().height(56.dp)
                    .background(Brush.horizontalGradient(listOf(Color(0xFFFF6B6B), Color(0xFFFF8E53))), RoundedCornerShape(28.dp))
                    .clickable(enabled = !adVisible.value && !waiting.value) {
                        // Set before the ad call, so the button is disabled and a second tap
                        // cannot start another ad while this one is open.
                        adVisible.value = true
                        adManager.showRewardedAd(
                            "REWARDED_OUT",
                            {
                                // The ad is hidden and the count bumped before the check; the watch
                                // time is saved only once the required count is reached.
                                adVisible.value = false
                                watchCount.intValue = watchCount.intValue + 1
                                if (watchCount.intValue >= required) {
                                    // When AppContextHolder.context is null the null-checked chain
                                    // writes no time, but the interstitial request and onFinished
                                    // still run.
                                    AppContextHolder.context?.getSharedPreferences("app_prefs", 0)
                                        ?.edit()?.putLong("last_watched_pre_ad_time", System.currentTimeMillis())?.apply()
                                    // Entering the main screen from the external pre-ad has its interstitial.
                                    (context as? Activity)?.let { InterstitialAdManager.getInstance().showInterstitialOnOutAdsBack(it) }
                                    onFinished()
                                } else {
                                    // A shown ad is used up: the next one loads during the cooldown.
                                    adManager.preloadRewardAd()
                                }
                            },
                            {
                                // This callback ends the ad without counting it: the button is
                                // enabled again with no cooldown, and a new ad is preloaded.
                                adVisible.value = false
                                adManager.preloadRewardAd()
                            }
                        )
                    }
            ) {
                // Same condition as the clickable's enabled flag, so the label shows exactly when
                // a tap would start an ad.
                if (!adVisible.value && !waiting.value) {
                    Text(config.externalModeButtonText, Modifier.align(Alignment.Center), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                } else {
                    CircularProgressIndicator(Modifier.size(24.dp).align(Alignment.Center), color = Color.White, strokeWidth = 2.dp)
                }
            }
        }
    }
}

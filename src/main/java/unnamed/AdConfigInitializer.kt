/*
 * Sets up advertising in one of two ways. When AdConfigHelper reports a valid pre-ad watch, it
 * fetches system info, initializes AdManager with the app id, the key and the first unit id of
 * each ad type, then publishes the button cooldown and a Loading state. Otherwise it waits for an
 * ad config, polls for a fuller one, publishes it to adStatus and derives adState from its status.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.AdManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdConfigInitializer(
    private val adManager: AdManager,
    private val scope: CoroutineScope,
    private val systemInfoSource: BookRepository,
    private val cooldownState: MutableState<Int?>,
    private val adState: MutableState<AdLoadState>,
    private val adStatus: MutableState<ChapterList?>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (AdConfigHelper.isPreAdWatchValid()) {
            // A failed fetch is swallowed, so the cooldown and the Loading state below are still
            // set.
            runCatching { systemInfoSource.fetchSystemInfo() }.onSuccess { systemInfo ->
                if (systemInfo.appId.isNotEmpty() && systemInfo.appKey.isNotEmpty()) {
                    // Each unit id is the first value of its map, or an empty string when that map
                    // is empty.
                    adManager.initialize(
                        PlatformAndroidKt.requireContext(),
                        AdSdkConfig(
                            systemInfo.appId,
                            systemInfo.appKey,
                            systemInfo.rewardedVideo.values.firstOrNull()?.toString().orEmpty(),
                            systemInfo.interstitial.values.firstOrNull()?.toString().orEmpty(),
                            systemInfo.banner.values.firstOrNull()?.toString().orEmpty(),
                        ),
                    )
                }
            }
            cooldownState.value = adManager.buttonCooldown
            adState.value = AdLoadState.Loading
            return
        }

        val adItem = Ref.ObjectRef<ChapterList>()
        adItem.element = AdConfigHelper.waitForAdConfig(4_000L)
        // Polls for an updated ad item every 200 ms, at most 30 times.
        var attempt = 1
        while (attempt < 31) {
            delay(200L)
            adItem.element = AdConfigHelper.buildAdConfig()
            // Polling stops once the button text differs from the fixed default or an image list
            // is present. After 30 misses the last built item is kept.
            if (adItem.element.externalModeButtonText != "\u770b\u5e7f\u544a" || adItem.element.ImageOfAds.isNotEmpty()) {
                break
            }
            attempt++
        }
        adStatus.value = adItem.element
        // Status 3 both starts the image prefetch and marks the state Failed.
        if (adItem.element.status == 3) {
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = ImagePrefetchTask(PlatformAndroidKt.requireContext(), adItem.element, null) as suspend CoroutineScope.() -> Unit)
        }
        // Only status 3 yields Failed; status 2 and every other status yield Loading.
        when (adItem.element.status) {
            2 -> adState.value = AdLoadState.Loading
            3 -> adState.value = AdLoadState.Failed
            else -> adState.value = AdLoadState.Loading
        }
    }
}

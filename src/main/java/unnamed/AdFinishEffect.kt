package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.MyApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs while the pre-ad screen is shown (kind 1): sets the ad manager up with the app's ad ids from
 * the system info, so the pre-ad's rewarded ads can be shown, and leaves for the main screen at once
 * when a pre-ad was already watched inside the skip window.
 */
class AdFinishEffect(
    private val bookRepository: BookRepository,
    private val screen: MutableState<ReaderState>,
    private val adManager: AdManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The system info fetched at start; without app id and key the SDK is set up with the
        // context only.
        val systemInfo = MyApplication.getSystemInfoResponse()
        if (systemInfo != null && systemInfo.appId.isNotEmpty() && systemInfo.appKey.isNotEmpty()) {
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
        } else {
            adManager.initialize(PlatformAndroidKt.requireContext())
        }
        if (AdConfigHelper.isPreAdWatchValid()) {
            screen.value = LoadingState
        }
    }
}

package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.PreAdConfigKt
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the pre-ad configuration into [state] when the pre-ad screen opens: waits up to 4 s for the
 * server's ad config, prefetches the background images, then keeps polling while the button text is
 * still the default ("看广告").
 */
class PreAdLoadEffect(
    private val state: MutableState<PreAdState>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = AdConfigHelper.waitForAdConfig(4_000L)
        state.value = config
        // Preloading is best effort; failures are ignored
        try {
            CoverCache.preloadCovers(PreAdConfigKt.backgroundImageUrls(config))
        } catch (e: Throwable) {
        }
        pollAdConfig(state)
    }
}

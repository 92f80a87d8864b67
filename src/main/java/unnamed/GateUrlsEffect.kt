/*
 * Runs as a suspend effect block: it hands the first configured URL and the held activity to
 * WelfarePreloader, and returns quietly when the list is empty or no activity is held.
 */
package unnamed

import com.priratra.chengziqipao.WelfareGateConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's effect on the welfare gate URLs (kind 0): preloads the first welfare link, so
 * the welfare tab opens on a loaded page. Run again after the welfare screen used the WebView.
 */
class GateUrlsEffect(
    private val config: WelfareGateConfig,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val url = config.urls.firstOrNull() ?: return
        val context = AppContextHolder.activity ?: return
        WelfarePreloader.preload(context, url)
    }
}

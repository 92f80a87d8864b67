package unnamed

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/** Android-side helpers the shared screens call. */
object PlatformAndroidKt {
    /** The application context set at start (MyApplication.onCreate). */
    @JvmStatic
    fun requireContext(): Context = AppContextHolder.context ?: error("AppContextHolder.context is not set")

    // home: the book APIs' bases, from the welfare config cache (keys NovelApi / AudioApi)
    @JvmStatic
    fun getNovelApiUrl(): String = apiBase("NovelApi", "https://novel-api.example")

    @JvmStatic
    fun getAudioApiUrl(): String = apiBase("AudioApi", "https://audio-api.example")

    private fun apiBase(key: String, default: String): String =
        requireContext().getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE)
            .getString(key, null)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: default

    // Reader
    /** A chapter's text as its paragraphs: one per line, trimmed (the indent too), blank lines dropped. */
    @JvmStatic
    fun splitParagraphs(text: String): List<String> = text.lines().map { it.trim() }.filter { it.isNotEmpty() }

    // Welfare: the welfare page's WebView (WelfareWebViewFactory builds it) and its helpers
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** [url] (or [baseUrl] when it is blank) with a `_appFresh` timestamp, so no cache serves the page. */
    @JvmStatic
    fun appendFreshParam(baseUrl: String, url: String): String {
        val target = url.ifBlank { baseUrl }
        return target + (if (target.contains("?")) "&" else "?") + "_appFresh=" + System.currentTimeMillis()
    }

    /**
     * The welfare page at [url] with its JS bridges (FangTangBridge, StaticBridge): a page call to
     * FangTangBridge reaches [bridgeHandler] as (title, url, text); [onClose] is the close button.
     * Takes the WebView that GateUrlsEffect preloaded when there is one; back goes back in the page.
     */
    @JvmStatic
    @Composable
    fun WelfareWebView(url: String, onClose: () -> Unit, bridgeHandler: (String, String, String) -> Unit) {
        val context = LocalContext.current
        val progressState = remember { mutableStateOf<Any?>(0) }
        val urlState = remember { mutableStateOf<Any?>(url) }
        val errorState = remember { mutableStateOf<Any?>(null) }
        val canGoBackState = remember { mutableStateOf<Any?>(false) }
        val webViewState = remember { mutableStateOf<WebView?>(null) }
        val factory = remember(url) {
            WelfareWebViewFactory(
                WelfarePreloader.take(url), url, emptyMap<String, String>(), bridgeHandler, context, progressState,
                urlState, setOf(url), onClose, errorState, canGoBackState, webViewState, url,
            )
        }
        @Suppress("UNCHECKED_CAST")
        AndroidView(factory = factory as (Context) -> FrameLayout, modifier = Modifier.fillMaxSize())
        BackHandler(enabled = canGoBackState.value == true) { webViewState.value?.goBack() }
    }
}

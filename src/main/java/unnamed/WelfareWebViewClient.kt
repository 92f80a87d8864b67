/*
 * Mirrors a WebView's navigation into Compose states. A page start records its URL, resets
 * progress to 0 and clears the error. A finish sets progress to 100 and refreshes whether back
 * navigation is possible. A failed main-frame load stores the error's description. Link clicks are
 * handled here: URLs that are not http(s) are swallowed, and http(s) ones are loaded again with
 * the extra headers.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * The welfare WebView's client (kind 0: reused preloaded WebView, 1: new WebView): keeps the
 * current URL, the load progress, the back state and the last error in the screen's states;
 * http(s) links stay in the WebView with the extra headers, other schemes are not opened.
 */
class WelfareWebViewClient(
    private val urlState: MutableState<Any?>,
    private val factoryContext: Context,
    private val allowedUrls: Set<*>,
    private val context: Context,
    private val onClose: () -> Unit,
    private val errorState: MutableState<Any?>,
    private val canGoBackState: MutableState<Any?>,
    private val extraHeaders: Map<String, String>,
    private val webViewState: MutableState<*>,
    private val progressState: MutableState<Any?>,
    private val baseUrl: String,
    private val kind: Int,
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        urlState.value = url
        progressState.value = 0
        errorState.value = null
    }

    override fun onPageFinished(view: WebView, url: String?) {
        progressState.value = 100
        canGoBackState.value = view.canGoBack()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures are recorded, so a failing image or script leaves the page's
        // error state untouched. A null description stores null.
        if (request.isForMainFrame) errorState.value = error.description?.toString()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Returning true without loading anything means links with other schemes, such as intents
        // or mail links, go nowhere.
        if (!url.startsWith("http://") && !url.startsWith("https://")) return true
        // Returning true after loadUrl keeps the WebView from also loading the URL itself, so each
        // link loads once and carries the headers.
        view.loadUrl(url, extraHeaders)
        return true
    }
}

/*
 * Keeps at most one WebView that starts loading a page before it is needed, so a later screen can
 * take it over already loaded. preload builds and starts the WebView and records its URL. take
 * hands the WebView over only when the URL matches, and it empties the holder every time. So each
 * preloaded WebView goes out at most once, and one held for another URL is dropped.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.webkit.WebView

/**
 * Holds the welfare page's WebView loaded ahead of time (GateUrlsEffect), so the welfare tab shows
 * it at once; WelfareWebView takes it (once) and WelfareWebViewFactory joins the bridges to it.
 */
object WelfarePreloader {
    private var webView: WebView? = null
    private var url: String? = null

    /** Loads [url] in a new WebView set up like WelfareWebViewFactory's own; the same URL loads once. */
    fun preload(context: Context, url: String) {
        // A repeated call for the held URL keeps the existing WebView. A different URL builds a
        // new one that replaces the held one.
        if (webView != null && this.url == url) return
        val wv = WebView(context)
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        wv.loadUrl(PlatformAndroidKt.appendFreshParam(url, url))
        webView = wv
        this.url = url
        Log.i("WelfarePreloader", "预加载福利页: $url")
    }

    /** The preloaded WebView when it holds [url]; null otherwise. Either way the holder is emptied. */
    fun take(url: String): WebView? {
        val wv = webView?.takeIf { this.url == url }
        webView = null
        this.url = null
        return wv
    }
}

/*
 * Wraps WebView.reload in a Runnable, so the reload can be posted to run later, for example on the
 * WebView's thread.
 */
package unnamed

import android.webkit.WebView

/** Reloads [webView] (kind 0: a reused welfare WebView, so its page sees the bridges just added). */
class ReloadRunnable(private val webView: WebView, private val kind: Int) : Runnable {
    override fun run() {
        webView.reload()
    }
}

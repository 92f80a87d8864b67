/*
 * Serves page script: the annotated method passes each request to a coroutine, and the plain
 * overload, which script cannot call, fetches the intro and the chapters.
 */
package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The welfare page's `StaticBridge`: `StaticBridge.fetchBookSectionID(url, callbackName)` crawls
 * the book at url and answers `window[callbackName](json)` through WelfareCoroutine (case 4).
 */
class StaticBridgeHandler(val webView: WebView, private val context: Context) {
    @JavascriptInterface
    fun fetchBookSectionID(url: String, callbackName: String) {
        // Bridge calls arrive off the main thread, so the work is launched on Main in the app-wide
        // scope and this method returns at once.
        AppExecutors.scope.launch(Dispatchers.Main) { WelfareCoroutine(4, callbackName, this@StaticBridgeHandler, url).run(this) }
    }

    /** The book page at url: its intro (the description meta) and its chapter list. */
    fun fetchBookSectionID(url: String): Pair<String?, List<ChapterEntry>> {
        // Only the document fetch is caught: if it fails, the intro is empty and the chapter list
        // is still fetched from url.
        val doc = runCatching { NovelCrawler.fetchDocument(url) }.getOrNull()
        @Suppress("UNCHECKED_CAST")
        return doc?.select("meta[name=description]")?.attr("content").orEmpty() to NovelCrawler.getChapterList(url) as List<ChapterEntry>
    }
}

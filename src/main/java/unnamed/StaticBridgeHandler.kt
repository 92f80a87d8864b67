package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The welfare page's `StaticBridge`: `StaticBridge.fetchBookSectionID(url, callbackName)` crawls
 * the book at url and answers `window[callbackName](json)` with
 * `{"intro", "description", "chapters": [{"title", "url", "href"}]}` as a JSON string.
 */
class StaticBridgeHandler(val webView: WebView, private val context: Context) {
    @JavascriptInterface
    fun fetchBookSectionID(url: String, callbackName: String) {
        AppExecutors.scope.launch {
            val doc = runCatching { NovelCrawler.fetchDocument(url) }.getOrNull()
            val intro = doc?.select("meta[name=description]")?.attr("content").orEmpty()
            @Suppress("UNCHECKED_CAST")
            val chapters = NovelCrawler.getChapterList(url) as List<ChapterEntry>
            val chapterArray = JSONArray()
            chapters.forEach { chapterArray.put(JSONObject().put("title", it.title).put("url", it.url).put("href", it.url)) }
            val response = JSONObject().put("intro", intro).put("description", intro).put("chapters", chapterArray).toString()
            val key = JSONObject.quote(callbackName)
            withContext(Dispatchers.Main) {
                webView.evaluateJavascript(
                    "javascript:if(window[$key]) { window[$key](${JSONObject.quote(response)}); }", null
                )
            }
        }
    }
}

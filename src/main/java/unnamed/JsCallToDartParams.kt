/*
 * A bridge object exposed to the page's JavaScript. Each jsCallToDart call parses its JSON text,
 * reads three fields and hands them to the main thread.
 */
package unnamed

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The welfare page's `FangTangBridge`: `FangTangBridge.jsCallToDart(json)` with
 * `{"title", "url", "text"}` opens that article through [handler] (title, url, text) on the main
 * thread; the page having called in, [callback] marks its load as done (100).
 */
class JsCallToDartParams(
    val webView: WebView,
    private val callback: (Any?) -> Unit,
    private val handler: (String, String, String) -> Unit,
) {
    @JavascriptInterface
    fun jsCallToDart(params: String) {
        // Text that is not a JSON object is dropped silently, so neither the callback nor the
        // handler runs.
        val json = runCatching { JSONObject(params) }.getOrNull() ?: return
        // A missing field is passed on as optString's default rather than failing the call.
        val title = json.optString("title")
        val url = json.optString("url")
        val text = json.optString("text")
        // JS interface calls arrive on a WebView thread; the handler changes Compose state.
        webView.post {
            callback(100)
            handler(title, url, text)
        }
    }
}

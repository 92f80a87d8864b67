/*
 * Holds the view that the chapter-loading coroutines work through. optFirstString tries the keys
 * in order and skips missing, blank and literal "null" values: for example, keys ("name", "title")
 * on {"name":"","title":"A"} give "A".
 */
package unnamed

import android.view.View
import org.json.JSONObject

/**
 * The host a crawled book's chapters load through (StartListeningCoroutine, ChapterLoadingCoroutine,
 * CrawlerCoroutine): the view whose context keeps the chapter cache and shows the toasts.
 */
class ChapterLoader(@JvmField val view: View) {
    companion object {
        /** The first of [keys] that [obj] holds as a non-blank string, else "". */
        @JvmStatic
        fun optFirstString(obj: JSONObject, vararg keys: String): String =
            keys.firstNotNullOfOrNull { key -> obj.optString(key).takeIf { it.isNotBlank() && it != "null" } } ?: ""
    }
}

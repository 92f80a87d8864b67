package unnamed

import android.content.Context

/** Android-side helpers the shared screens call. */
object PlatformAndroidKt {
    /** The application context set at start (MyApplication.onCreate). */
    @JvmStatic
    fun requireContext(): Context = AppContextHolder.context ?: error("AppContextHolder.context is not set")

    // Reader
    /** A chapter's text as its paragraphs: one per line, trimmed (the indent too), blank lines dropped. */
    @JvmStatic
    fun splitParagraphs(text: String): List<String> = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
}

package unnamed

import android.content.Context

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
}

package unnamed

import android.content.Context

/** Android-side helpers the shared screens call. */
object PlatformAndroidKt {
    /** The application context set at start (MyApplication.onCreate). */
    @JvmStatic
    fun requireContext(): Context = AppContextHolder.context ?: error("AppContextHolder.context is not set")

    // listen: the smallest getAudioApiUrl (home owns it): the AudioApi base cached in welfare_config_cache.
    @JvmStatic
    fun getAudioApiUrl(): String =
        requireContext().getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE)
            .getString("AudioApi", "").orEmpty().trim().ifEmpty { "https://audio-api.example" }.trimEnd('/')

    // Reader
    /** A chapter's text as its paragraphs: one per line, trimmed (the indent too), blank lines dropped. */
    @JvmStatic
    fun splitParagraphs(text: String): List<String> = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
}

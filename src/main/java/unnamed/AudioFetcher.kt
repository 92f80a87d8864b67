/*
 * Fetches, caches and parses chapter text for API books, and stores per-book reading progress.
 * Network reads are plain GETs with 12-second timeouts that turn every failure into null. The
 * parsers turn a null or unusable body into an empty string, so callers test for emptiness rather
 * than catch exceptions. Cached chapters are files named by the hex hash of their URL; progress is
 * JSON under "progress_<id>" preference keys. Both stores reach storage through the context that
 * PlatformAndroidKt.requireContext supplies.
 */
package unnamed

import android.content.Context
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jsoup.Jsoup

/**
 * Chapter text of API books (the lookups ChapterLoadTask.findChapterContent runs, with a file
 * cache under filesDir/chapter_contents_v12) and the reading-progress store (one
 * ReaderProgressState per book id in the prefs file "reader_progress").
 */
object AudioFetcher {
    private const val PROGRESS_PREFS = "reader_progress"

    @Suppress("UNCHECKED_CAST")
    private val progressSerializer = ReaderProgressState.Companion.serializer() as KSerializer<ReaderProgressState>
    /**
     * ignoreUnknownKeys lets stored progress and API answers that carry extra fields still decode
     * instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun context(): Context = PlatformAndroidKt.requireContext()

    /** The chapter's text: inline, the chapter API, its candidate pages, the crawler, or a notice. */
    suspend fun fetchText(summary: BookSummary, episode: Episode): String = coroutineScope {
        // coroutineScope ties the task to this call: fetchText returns only after any children
        // launched in that scope finish, and cancelling the caller cancels them.
        ChapterLoadTask(episode, summary).invoke(this) as String
    }

    /** Fetches the first chapters and those around the current one (1-based): prefetchEpisodes. */
    suspend fun prefetchAround(summary: BookSummary, episodes: List<Episode>, current: Int) =
        prefetchEpisodes(ResultHolder(current), episodes, summary)

    /**
     * The text counts only if it has at least 10 characters after trimming, so "  abc  " does not.
     * readCache uses this to treat a short cached file as a miss.
     */
    fun isReadableContent(text: String?): Boolean = text != null && text.trim().length >= 10

    /**
     * A looser test than isReadableContent: any non-blank text passes, even a single character.
     */
    fun isValidApiContent(text: String?): Boolean = text != null && text.isNotBlank()

    /** One paragraph a line, each trimmed, blank lines dropped. */
    fun normalizeContent(text: String): String = PlatformAndroidKt.splitParagraphs(text).joinToString("\n")

    /**
     * A plain substring test, so "/api/" anywhere in the path or query counts.
     */
    fun isApiUrl(url: String): Boolean = url.contains("/api/")

    /** An absolute URL as it is; a relative one against the base. */
    fun resolveUrl(url: String, base: String): String {
        val u = url.trim()
        // Only http and https prefixes count as absolute; anything else is joined to the base.
        if (u.startsWith("http://") || u.startsWith("https://")) return u
        return base.trimEnd('/') + "/" + u.trimStart('/')
    }

    /**
     * The directory is created on each call if it is missing. The file name is the URL's hashCode
     * in hex, so a hash of 255 gives "ff.txt".
     */
    private fun cacheFile(url: String): File =
        File(File(context().filesDir, "chapter_contents_v12").apply { mkdirs() }, Integer.toHexString(url.hashCode()) + ".txt")

    /**
     * A missing file or text below the readable threshold gives null, so callers refetch in both
     * cases.
     */
    fun readCache(url: String): String? = cacheFile(url).takeIf { it.isFile }?.readText()?.takeIf { isReadableContent(it) }

    fun writeCache(url: String, text: String) {
        // Overwrites any earlier file for the URL with no readability check; readCache filters on
        // the way out. I/O exceptions reach the caller.
        cacheFile(url).writeText(text)
    }

    /** The body of a GET, or null on any failure or a non-2xx answer. */
    fun fetchApi(url: String): String? = get(url, null)

    fun fetchPage(url: String, referer: String?): String? = get(url, referer)

    /**
     * runCatching turns a malformed URL, a connection error, a timeout or the cast into null.
     */
    private fun get(url: String, referer: String?): String? = runCatching {
        val c = URL(url).openConnection() as HttpURLConnection
        // Twelve seconds to connect, and twelve again for each blocking read.
        c.connectTimeout = 12_000
        c.readTimeout = 12_000
        if (referer != null) c.setRequestProperty("Referer", referer)
        try {
            // A status outside 2xx gives null without reading the body. A 2xx body is always
            // decoded as UTF-8, whatever charset the server declares.
            if (c.responseCode !in 200..299) null else c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            // Disconnecting in finally releases the connection on success, on a non-2xx status and
            // on exceptions alike.
            c.disconnect()
        }
    }.getOrNull()

    /** A JSON answer's "content" (top level or under "data"); any other body as plain text; "" for none. */
    fun parseApiContent(raw: String?): String {
        if (raw == null) return ""
        val t = raw.trim()
        // A body that does not start with "{" is treated as text, so a JSON array also goes
        // through normalizeContent as it is.
        if (!t.startsWith("{")) return normalizeContent(t)
        // Malformed JSON, or JSON that is not an object, yields "".
        val obj = runCatching { json.parseToJsonElement(t).jsonObject }.getOrNull() ?: return ""
        val data = obj["data"] as? JsonObject
        // A top-level "content" wins over data.content. A JSON null there gives "", and a number
        // gives its digits as text.
        val content = (obj["content"] ?: data?.get("content"))?.jsonPrimitive?.contentOrNull
        return content?.let { normalizeContent(it) } ?: ""
    }

    /** The text of a chapter page: its content block, one paragraph a line; "" for none. */
    fun extractPageContent(raw: String?, url: String): String {
        if (raw == null) return ""
        val doc = Jsoup.parse(raw, url)
        // selectFirst takes the earliest element in the document that matches any of the
        // selectors, not the first selector listed; no match yields "".
        val el = doc.selectFirst("div#content, #content, .content, #chaptercontent, article") ?: return ""
        // Each br and p gets a literal backslash-n marker appended. After wholeText these markers
        // become real newlines, so line breaks at those tags survive into the text.
        el.select("br").append("\\n")
        el.select("p").append("\\n")
        return normalizeContent(el.wholeText().replace("\\n", "\n"))
    }

    /** The crawler on the chapter's source page, when it has one. */
    fun fetchFallbackContent(summary: BookSummary, episode: Episode?): String? {
        // A null episode or a blank source page returns null without starting the crawler.
        val page = episode?.sourcePageUrl?.takeIf { it.isNotBlank() } ?: return null
        val text = NovelCrawler.loadChapterContent(page)
        // Crawled text is returned only if ChapterCache accepts it; otherwise the result is null.
        return text.takeIf { ChapterCache.isValidContent(it) }
    }

    fun loadProgress(bookId: Int): ReaderProgressState? {
        // Reads the private key "progress_<bookId>"; a book never saved gives null.
        val raw = context().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).getString("progress_$bookId", null) ?: return null
        // Stored JSON that no longer decodes gives null instead of throwing.
        return runCatching { json.decodeFromString(progressSerializer, raw) }.getOrNull()
    }

    fun saveReaderProgress(state: ReaderProgressState) {
        // apply writes in the background; each save replaces the previous state stored for that
        // book id.
        context().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit()
            .putString("progress_${state.bookId}", json.encodeToString(progressSerializer, state)).apply()
    }
}

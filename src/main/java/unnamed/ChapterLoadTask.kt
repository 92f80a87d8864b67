/*
 * Wraps one of three jobs as a suspendable function object: building a book section from a home
 * config section, resolving a chapter's text, or filling Compose state holders with chapter
 * titles. Each constructor fixes `variant` and stores its inputs in the untyped `payload` fields,
 * and `invoke` casts them back, so the constructor used decides which branch can run. The scope
 * argument is not used. Only the four-argument constructor sets `summary` and `state`, which the
 * chapter-list branch requires.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.HomeConfigSection
import kotlinx.coroutines.CoroutineScope

class ChapterLoadTask(
    private val variant: Int,
    private val payload: Any?,
    private val payloadB: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * Stays null unless the four-argument constructor ran; `loadChapterList` casts it to a
     * non-null `BookSummary`.
     */
    private var summary: Any? = null
    private var state: Any? = null

    /**
     * Variant 2 keeps `error` in `payload` and `chapters` in `payloadB`; `summary` and `loading`
     * are assigned after the primary constructor has run.
     */
    constructor(summary: BookSummary, loading: MutableState<Boolean>, error: MutableState<String?>, chapters: MutableState<List<String>?>) : this(2, error, chapters) {
        this.summary = summary
        this.state = loading
    }

    constructor(section: HomeConfigSection, repo: BookRepository) : this(0, section, repo)

    constructor(episode: Episode?, summary: BookSummary) : this(1, episode, summary)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any variant other than 0 or 1 runs `loadChapterList`, which returns Unit.
        return when (variant) {
            0 -> loadSection(payload as HomeConfigSection, payloadB as BookRepository)
            1 -> findChapterContent(payload as Episode?, payloadB as BookSummary)
            else -> loadChapterList()
        }
    }

    private suspend fun loadSection(section: HomeConfigSection, repo: BookRepository): BookSection {
        val url = BookRepository.sectionEndpoint(section)
        val sectionId = section.id
        // A failed request yields an empty list; a blank URL skips loading entirely.
        val books = if (url.isBlank()) {
            emptyList()
        } else {
            // The section key joins id and URL with a bar, so id "s1" with URL u gives "s1|u".
            val items = runCatching { repo.loadBooksByUrl(url, false).items }.getOrElse { emptyList() }
            prepareSectionBooks(items, section.id + "|" + url)
        }
        return BookSection(sectionId, books)
    }

    // Tries the inline content, then the direct chapter API, then every candidate URL,
    // and finally a placeholder text carrying debug details.
    private suspend fun findChapterContent(episode: Episode?, summary: BookSummary): String {
        if (episode != null) {
            val content = episode.content
            // Inline content is used only if it passes the readability check, and it is normalized
            // before being returned.
            if (content != null && AudioFetcher.isReadableContent(content)) {
                return AudioFetcher.normalizeContent(content)
            }
        }
        // Ids of zero or below skip the direct API and go straight to the candidate URLs.
        if (episode != null && episode.id > 0) {
            val url = BookKeys.apiBaseUrl(summary) + "/api/chapters/" + episode.id + "/content"
            val cached = AudioFetcher.readCache(url)
            // A cache hit is returned without running the validity check.
            if (cached != null) return cached
            val body = AudioFetcher.parseApiContent(AudioFetcher.fetchApi(url))
            if (AudioFetcher.isValidApiContent(body)) {
                AudioFetcher.writeCache(url, body)
                return body
            }
        }
        // The direct API URL is added again as the first candidate, so after a failed direct fetch
        // it is read from cache and fetched once more.
        val candidates = buildList {
            if (episode != null && episode.id > 0) {
                add(BookKeys.apiBaseUrl(summary) + "/api/chapters/" + episode.id + "/content")
            }
            episode?.contentUrl?.let { if (!it.isBlank()) add(AudioFetcher.resolveUrl(it, BookKeys.apiBaseUrl(summary))) }
            episode?.textUrl?.let { if (!it.isBlank()) add(AudioFetcher.resolveUrl(it, BookKeys.apiBaseUrl(summary))) }
            episode?.sourcePageUrl?.let { if (!it.isBlank()) add(AudioFetcher.resolveUrl(it, BookKeys.apiBaseUrl(summary))) }
        }
        // URLs are trimmed before `distinct`, so entries that differ only by surrounding
        // whitespace collapse into one, and the first-seen order is kept.
        val unique = candidates.map { it.trim() }.distinct()
        // Every cache lookup happens before any network fetch.
        for (u in unique) {
            val r = AudioFetcher.readCache(u)
            if (r != null) return r
        }
        for (u in unique) {
            val isApi = AudioFetcher.isApiUrl(u)
            // Non-API URLs are fetched as pages with the book's `sourceUrl` passed as the second
            // argument, and are parsed by page extraction rather than API parsing.
            val raw = if (isApi) AudioFetcher.fetchApi(u) else AudioFetcher.fetchPage(u, summary.sourceUrl)
            val text = if (isApi) AudioFetcher.parseApiContent(raw) else AudioFetcher.extractPageContent(raw, u)
            if (if (isApi) AudioFetcher.isValidApiContent(text) else AudioFetcher.isReadableContent(text)) {
                // The winning text is cached under every candidate URL, so a later call hits the
                // cache on whichever candidate it checks first.
                for (x in unique) AudioFetcher.writeCache(x, text)
                return text
            }
        }
        val fallback = AudioFetcher.fetchFallbackContent(summary, episode)
        if (fallback != null) return fallback

        // Becomes an empty string when the episode is missing or its id is not positive.
        val directUrl = episode?.id?.takeIf { it > 0 }
            ?.let { BookKeys.apiBaseUrl(summary) + "/api/chapters/" + it + "/content" } ?: ""
        val debugLines = listOf(
            "book.id=" + summary.id,
            "book.title=" + summary.title,
            "book.sourceUrl=" + (summary.sourceUrl ?: ""),
            "episode.id=" + episode?.id,
            "episode.sortOrder=" + episode?.sortOrder,
            "episode.title=" + (episode?.title ?: ""),
            "episode.content.length=" + (episode?.content?.length ?: 0),
            "episode.contentUrl=" + (episode?.contentUrl ?: ""),
            "episode.textUrl=" + (episode?.textUrl ?: ""),
            "episode.sourcePageUrl=" + (episode?.sourcePageUrl ?: ""),
            "directD1Url=" + directUrl,
            "candidateUrls=" + unique.joinToString(" | "),
            "cacheDir=chapter_contents_v12",
            "directRule=v35_plain_no_cache_lenient",
        ).joinToString("\n")
        val debugInfo = if (!debugLines.isBlank()) "\n\n\u3010\u8c03\u8bd5\u4fe1\u606f\u3011\n" + debugLines else ""
        // A fixed default title is used when the episode or its title is null.
        val chapterTitle = episode?.title ?: "\u7b2c\u4e00\u7ae0"
        return "\u3000\u3000\u6b63\u6587\u6b63\u5728\u51c6\u5907\u4e2d\uff0c\u5f53\u524d\u4e66\u7c4d\u300a" +
            summary.title +
            "\u300b\u7684\u7ae0\u8282\u5185\u5bb9\u6682\u672a\u52a0\u8f7d\u6210\u529f\u3002\n\n\u3000\u3000\u8fd9\u91cc\u4fdd\u7559\u9605\u8bfb\u754c\u9762\u3001\u5b57\u53f7\u3001\u80cc\u666f\u548c\u8fdb\u5ea6\u8bb0\u5f55\u7684\u5b8c\u6574\u4ea4\u4e92\uff0c\u7b49\u63a5\u5165\u4e66\u6e90\u540e\u4f1a\u81ea\u52a8\u663e\u793a\u5bf9\u5e94\u7ae0\u8282\u3002\n\n\u3000\u3000\u5f53\u524d\u7ae0\u8282\uff1a" +
            chapterTitle +
            "\u3002" +
            debugInfo
    }

    private suspend fun loadChapterList() {
        val summary = this.summary as BookSummary
        val loading = state as MutableState<Boolean>
        val error = payload as MutableState<String?>
        val chapters = payloadB as MutableState<List<String>?>
        // With no `sourceUrl` the method returns before touching any state, so `loading` and
        // `error` keep their previous values.
        val sourceUrl = summary.sourceUrl ?: return
        // `loading` is set and `error` is cleared before the crawl starts.
        loading.value = true
        error.value = null
        // Any exception, including an element of the wrong type hit inside `map`, goes to
        // `onFailure`.
        runCatching { (NovelCrawler.getChapterList(sourceUrl) as List<ChapterEntry>).map { it.title } }
            .onSuccess { list ->
                chapters.value = list
                // An empty result still sets `chapters` to the empty list, and it also sets an
                // error message.
                if (list.isEmpty()) {
                    error.value = "\u65e0\u6cd5\u83b7\u53d6\u7ae0\u8282\u5217\u8868\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                }
            }
            .onFailure { e ->
                chapters.value = null
                // On failure `chapters` becomes null and the message is a fixed prefix followed by
                // the exception message, or a fixed default when that message is null.
                error.value = "\u7ae0\u8282\u52a0\u8f7d\u5931\u8d25\uff1a" + (e.message ?: "\u672a\u77e5\u9519\u8bef")
            }
        // Runs after both outcomes, so `loading` ends false whether the crawl succeeded or failed.
        loading.value = false
    }
}

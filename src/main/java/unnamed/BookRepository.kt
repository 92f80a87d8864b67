package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.HomeConfigSection
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.SystemInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BookRepository {
    private companion object {
        private const val DetailCachePrefix = "novel_detail_cache_v4_"
        private const val DisplayOrderSaltKey = "bookstore_launch_seed_v1"
        private const val AudioCachePrefix = "audio_books_cache_v2_"
        private const val ApiCachePrefix = "novel_api_cache_v3_"
        private const val BooksCachePrefix = "novel_books_cache_v3_"
        private const val EpisodeRequestDelayMs = 60L

        /**
         * String.hashCode depends only on the content, so the same URL gives the same key on every
         * launch; different URLs can still collide.
         */
        fun audioBooksCacheKey(url: String): String {
            return AudioCachePrefix + url.hashCode()
        }

        fun novelApiCacheKey(endpoint: String): String {
            return ApiCachePrefix + endpoint.hashCode()
        }

        fun novelBooksCacheKey(cacheKey: String): String {
            return BooksCachePrefix + cacheKey.hashCode()
        }

        fun novelDetailCacheKey(summary: BookSummary): String {
            // The id is appended after the hash so two books whose keys share a hashCode still get
            // separate entries.
            return DetailCachePrefix + bookKey(summary).hashCode() + "_" + summary.id
        }

        fun matchesQuery(summary: BookSummary, query: String): Boolean {
            val normalizedQuery = query.normalizeForSearch()
            // After normalization, a query shorter than two characters never matches.
            if (normalizedQuery.length < 2) return false
            val normalizedTitle = summary.title.normalizeForSearch()
            val searchable = listOfNotNull(
                summary.title,
                summary.author,
                summary.description,
                summary.categoryName,
                summary.sourceUrl
            ).joinToString(" ").normalizeForSearch()
            // && binds tighter than ||, so the title-inside-query check needs a title of at least
            // two characters; the last clause matches when every query character appears anywhere
            // in the title, in any order.
            return searchable.contains(normalizedQuery) ||
                normalizedTitle.contains(normalizedQuery) ||
                normalizedQuery.contains(normalizedTitle) && normalizedTitle.length >= 2 ||
                normalizedQuery.length >= 2 &&
                normalizedQuery.all { char -> char in normalizedTitle }
        }

        /**
         * Strips whitespace and the listed CJK and ASCII punctuation, e.g. " 《Foo Bar》" becomes
         * "foobar".
         */
        fun String.normalizeForSearch(): String {
            return trim()
                .lowercase()
                .replace(Regex("[\\s《》【】\\[\\]（）()\"“”'，。！？!?:：;；、·._\\-]+"), "")
        }

        fun resolveUrl(url: String): String {
            val trimmed = url.trim()
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed
            // A leading slash is joined directly, while "covers/a.jpg" gets a slash inserted
            // before it.
            if (trimmed.startsWith("/")) return NovelApiUrl + trimmed
            return "$NovelApiUrl/$trimmed"
        }

        /**
         * The preferred URL is tried first; a null one is dropped, and duplicates left after
         * normalization are removed.
         */
        fun candidateBaseUrls(preferredBaseUrl: String?): List<String> =
            listOfNotNull(preferredBaseUrl, NovelApiUrl, "https://books.example")
                .mapNotNull { it.normalizeBaseUrl() }
                .distinct()

        fun withLocalDetailBase(response: BooksResponse, detailBaseUrl: String): BooksResponse {
            val stableDetailBaseUrl = detailBaseUrl.normalizeBaseUrl() ?: NovelApiUrl.trimEnd('/')
            return response.copy(
                items = response.items.map { summary ->
                    summary.copy(localDetailApiBase = summary.localDetailApiBase.normalizeBaseUrl() ?: stableDetailBaseUrl)
                }
            )
        }

        /**
         * Example: page 1, size 20, no endpoint, category "x", search " a " gives "1|20||x|a";
         * trimming lets whitespace variants share a cache entry.
         */
        fun booksCacheKey(
            page: Int,
            pageSize: Int,
            endpoint: String?,
            category: String?,
            search: String?
        ): String = listOf(
            page.toString(),
            pageSize.toString(),
            endpoint.orEmpty(),
            category.orEmpty(),
            search.orEmpty().trim()
        ).joinToString("|")

        fun sectionEndpoint(section: HomeConfigSection): String {
            val paged = section.paged
            val pageUrlTemplate = section.pageUrlTemplate
            val tabs = section.tabs
            val endpoint = section.endpoint
            if (paged && pageUrlTemplate.isNotBlank()) {
                // Pages below 1 are sent as 1, e.g. page 0 gives "...?p=1" for a "?p={page}"
                // template.
                return pageUrlTemplate.replace("{page}", section.page.coerceAtLeast(1).toString())
            }
            if (endpoint.isNotBlank()) {
                return endpoint
            }
            if (tabs.isNotEmpty()) {
                return tabs.first().endpoint
            }
            // Empty when the section has no template, endpoint or tabs.
            return ""
        }
    }

    var cachedBookList: List<BookSummary>? = null
    var homeConfig: HomeConfig? = null
    var listenConfig: ListenConfig? = null
    var systemInfo: SystemInfoResponse? = null
    var localBookIndex: LocalBookIndex? = null
    var homeConfigLoading: Boolean = false
    var libraryIndexLoading: Boolean = false
    var lastRefreshTime: Long = 0L

    val client = HttpClient(OkHttp) {}
    val storage = KeyValueStore()

    val audioCache = LinkedHashMap<String, BooksResponse>()
    val detailCache = LinkedHashMap<String, BookDetail>()
    val responseCache = LinkedHashMap<String, Any>()
    val sectionCache = LinkedHashMap<String, Any>()
    val searchCache = LinkedHashMap<String, Any>()
    val episodeLoadState = CoroutineFlowState()
    val detailFlow = CoroutineFlowState()
    val booksFlow = CoroutineFlowState()

    val startupSnapshotState = MutableStateFlow(BookstoreStartupSnapshot(null, emptyList(), emptyList(), 0L))
    val startupSnapshot: StateFlow<BookstoreStartupSnapshot> = startupSnapshotState.asStateFlow()

    // Stable per install when a seed was stored, otherwise varies per launch.
    val displaySalt: Int = storage.getString(DisplayOrderSaltKey)?.hashCode()
        ?: (System.currentTimeMillis().toInt() xor hashCode())

    private fun coverQualityScore(summary: BookSummary): Int {
        val cover = summary.coverUrl?.trim().orEmpty()
        // Both missing-cover scores sit below the lowest URL-based score of 40 (130 minus 90).
        if (cover.isBlank()) return if (summary.id > 0) -20 else -100

        val width = summary.localCoverWidth.coerceAtLeast(0)
        val height = summary.localCoverHeight.coerceAtLeast(0)
        if (summary.localCoverCached && width > 0 && height > 0) {
            // Widened to Long so width * height cannot overflow Int.
            val pixels = width.toLong() * height
            val shortEdge = minOf(width, height)
            val tier = when {
                pixels >= 1_000_000L && shortEdge >= 600 -> 4
                pixels >= 500_000L && shortEdge >= 400 -> 3
                pixels >= 150_000L && shortEdge >= 220 -> 2
                else -> 1
            }
            // Any cached cover with known size scores at least 1,000,000, far above the best
            // URL-only score of about 208, so a cached cover always outranks one judged by its
            // URL.
            return tier * 1_000_000
        }

        val path = cover.lowercase()
        var score = 130

        if (summary.id > 0) score += 8
        if ("/api/image" in path || "/image/" in path) score += 12
        if (path.startsWith("https://")) score += 8
        if ("r2" in path || "raw/" in path || "master/" in path || "original" in path) score += 14
        if (Regex("""\.(jpg|jpeg|png|webp)(\?|$)""").containsMatchIn(path)) score += 6

        // The size must not touch other digits, so "2400" or "1080p2" do not match.
        val dimension = Regex("""(?:^|[^\d])(240|300|360|480|500|600|720|800|960|1080|1200)(?:[^\d]|$)""")
            .findAll(path)
            .map { it.groupValues[1].toIntOrNull() }
            .firstOrNull()
        // Matched size / 40, e.g. 480 gives 12 and 1200 gives the cap of 30; only the first
        // matched size counts.
        if (dimension != null) score += (dimension / 40).coerceAtMost(30)

        if ("default" in path || "placeholder" in path || "nocover" in path || "no-cover" in path) {
            score -= 90
        }

        return score
    }

    private suspend fun preloadBookChapters(summary: BookSummary, forceRefresh: Boolean) {
        // Network detail first, then the stored one; with neither, nothing is preloaded.
        val detail = runCatching { fetchBookDetail(summary) }
            .getOrNull()
            ?: loadBookDetail(summary)
            ?: return
        // A detail for another book is never cached.
        if (!detail.matchesBook(summary)) return
        val freshDetail = refreshStaleDetail(summary, detail)
        if (!freshDetail.matchesBook(summary)) return
        cacheBookDetail(freshDetail, summary)
        var success = false
        // Only the first three chapters are warmed, spaced 60 ms apart; a failed fetch counts as
        // empty text.
        freshDetail.episodes.take(3).forEachIndexed { index, episode ->
            val content = runCatching { fetchEpisode(summary, episode) }
                .getOrDefault("")
            if (index == 0) {
                // Only the first chapter decides whether the cached text is usable.
                val trimmed = content.trim()
                success = trimmed.isNotBlank() &&
                    listOf(
                        "本章内容为空",
                        "正文正在准备",
                        "章节内容暂未加载成功",
                        "本章内容加载失败",
                        "加载失败",
                        "请求失败",
                        "内容获取失败"
                    ).none { trimmed.contains(it, ignoreCase = true) }
            }
            delay(EpisodeRequestDelayMs)
        }
        // The retry runs only on a forced refresh, and only when the detail listed chapters.
        if (forceRefresh && !success && freshDetail.episodes.isNotEmpty()) {
            // The first chapter was unusable: refresh the detail and warm its first chapters again.
            val refreshed = runCatching { refreshBookDetail(summary) }
                .getOrNull()
                ?.takeIf { it.matchesBook(summary) && it.episodes.isNotEmpty() }
                ?: return
            cacheBookDetail(refreshed, summary)
            // Chapters are fetched with the refreshed detail's summary, not the caller's.
            val refreshedSummary = refreshed.toSummary()
            refreshed.episodes.take(3).forEach { episode ->
                runCatching { fetchEpisode(refreshedSummary, episode) }
                delay(EpisodeRequestDelayMs)
            }
        }
    }

    /**
     * Bit 1 uses the cached config in place of the argument; bit 4 makes the last argument false.
     */
    fun saveHomeConfigDefaults(config: HomeConfig?, preferredBaseUrl: String, mask: Int) {
        saveHomeConfig(
            if ((mask and 1) != 0) loadCachedHomeConfig() else config,
            preferredBaseUrl,
            (mask and 4) == 0
        )
    }

    suspend fun loadBooksWithDefaults(
        page: Int,
        pageSize: Int,
        endpoint: String?,
        category: String?,
        search: String?,
        mask: Int
    ): BooksResponse? {
        // Bit 1 forces page 1; bits 4, 8 and 0x10 drop endpoint, category and search; bit 0x20
        // makes the last argument false.
        return loadBooks(
            if ((mask and 1) != 0) 1 else page,
            pageSize,
            if ((mask and 4) != 0) null else endpoint,
            if ((mask and 8) != 0) null else category,
            if ((mask and 0x10) != 0) null else search,
            (mask and 0x20) == 0
        )
    }

    fun findCachedAudioResponse(category: String): BooksResponse? {
        // The "audio|" prefix keeps these keys apart from the plain book-list keys stored in the
        // same audioCache map.
        val cacheKey = "audio|" + booksCacheKey(
            page = 1,
            pageSize = 50,
            endpoint = null,
            category = category,
            search = null
        )
        val cached = audioCache[cacheKey]
        if (cached != null) {
            return cached
        }

        return readBooksFromDisk(audioBooksCacheKey(cacheKey))?.also { response ->
            audioCache[cacheKey] = response
        }
    }

    fun findCachedBooks(
        pageSize: Int,
        endpoint: String?,
        category: String?,
        mask: Int
    ): BooksResponse? {
        val scopedCategory = if ((mask and 8) != 0) null else category
        val cacheKey = booksCacheKey(
            page = 1,
            pageSize = pageSize,
            endpoint = endpoint,
            category = scopedCategory,
            search = null
        )
        // Memory first, then disk; a disk hit is stored in memory for the next call.
        val memoryCached = audioCache[cacheKey]
        if (memoryCached != null) {
            return applyLocalRecords(memoryCached)
        }

        val diskCached = readBooksFromDisk(novelBooksCacheKey(cacheKey))?.let { applyLocalRecords(it) }
        if (diskCached != null) {
            audioCache[cacheKey] = diskCached
        }
        return diskCached?.let { applyLocalRecords(it) }
    }

}

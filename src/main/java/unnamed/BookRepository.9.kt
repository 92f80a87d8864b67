package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeBannerSource
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.SystemInfoResponse
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.LocalBookRecord
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.delay

class BookRepository(
    private val httpClient: HttpClient,
    private val keyValueStore: KeyValueStore,
) {
    private var baseUrls: List<String>? = null
    private var homeConfig: HomeConfig? = null
    private var localBookIndex: LocalBookIndex? = null
    private var displayOrderSalt: Long = 0L
    private val audioCache = LinkedHashMap<String, BooksResponse>()
    private val detailCache = LinkedHashMap<String, BookDetail>()
    private val pageCache = LinkedHashMap<String, BooksResponse>()


    /**
     * Lookup order is memory, then the novel-style disk key, then the id-based disk key. An entry
     * is used only if it has episodes and BookKeys.matches the summary, so an empty or mismatched
     * entry falls through to the next tier.
     */
    fun getCachedBookDetail(summary: BookSummary): BookDetail? {
        val cacheKey = BookKeys.bookKey(summary)

        // Memory cache with episode validation
        detailCache[cacheKey]?.let { detail ->
            if (detail.episodes.isNotEmpty() && BookKeys.matches(detail, summary)) return detail
        }

        // Disk cache (novel-style key)
        keyValueStore.getString(novelDetailCacheKey(summary))
            ?.let { raw -> runCatching { BookSerializers.json.decode(raw, BookDetail.serializer()) }.getOrNull() }
            ?.takeIf { it.episodes.isNotEmpty() && BookKeys.matches(it, summary) }
            ?.let { detail ->
                detailCache[cacheKey] = detail
                return detail
            }

        // Disk cache (id-based key fallback)
        keyValueStore.getString("novel_detail_cache_v3_${summary.id}")
            ?.let { raw -> runCatching { BookSerializers.json.decode(raw, BookDetail.serializer()) }.getOrNull() }
            ?.takeIf { it.episodes.isNotEmpty() && BookKeys.matches(it, summary) }
            ?.let { detail ->
                val enriched = detail.copy(sourceId = BookKeys.sourceIdOf(summary))
                // The id-keyed entry is stamped with the summary's sourceId before it is cached
                // and returned.
                cacheBookDetail(enriched, summary)
                return enriched
            }

        return null
    }

    fun toBookSummary(record: LocalBookRecord): BookSummary {
        val base = record.book
        return base.copy(
            coverPath = record.coverPath,
            coverWidth = record.coverWidth,
            coverHeight = record.coverHeight,
            coverBytes = record.coverBytes,
            displayOrder = computeDisplayOrder(base)
        )
    }

    fun applyLocalRecords(response: BooksResponse): BooksResponse {
        // If several records share a bookKey, associateBy keeps the last one.
        val localMap = loadBookIndex().records
            .associateBy { record -> BookKeys.bookKey(record.book) }

        val updatedItems = response.items.map { item ->
            localMap[BookKeys.bookKey(item)]
                ?.let(::toBookSummary) ?: item
        }

        return response.copy(items = distinctSortedBooks(updatedItems))
    }

    suspend fun fetchBookDetail(summary: BookSummary): BookDetail? {
        // Cached detail first, refreshed before returning
        getCachedBookDetail(summary)?.let { return refreshStaleDetail(summary, it) }

        // Try fresh fetch
        runCatching { loadBookDetail(summary) }
            .getOrNull()
            ?.let { return refreshStaleDetail(summary, it) }

        // Direct refresh
        runCatching { refreshBookDetail(summary) }
            .onSuccess { return it }

        // Retry after delay
        delay(1000)
        // The final attempt runs after a 1 s pause with the memory entry dropped, and is not
        // wrapped in runCatching, so its exception reaches the caller.
        detailCache.remove(BookKeys.bookKey(summary))
        return loadBookDetail(summary)
    }


    // Moved from BookRepository.kt until their helpers are merged.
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

    var listenConfig: ListenConfig? = null
    var systemInfo: SystemInfoResponse? = null
    val episodeLoadState = CoroutineFlowState()
    val detailFlow = CoroutineFlowState()
    val booksFlow = CoroutineFlowState()
}

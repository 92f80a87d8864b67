package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.SystemInfoResponse

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class BookRepository(val scope: CoroutineScope) {
    val httpClient: HttpClient = BookApiClient.httpClient
    val keyValueStore = BookApiClient.keyValueStore
    val detailCache = LinkedHashMap<String, BookDetail>()
    val pageCache = LinkedHashMap<String, BooksResponse>()
    val bookListCache = LinkedHashMap<String, BooksResponse>()
    val readyBooksFlow = MutableStateFlow(emptyList<BookSummary>())
    val episodeLoadStates = MutableStateFlow<Map<String, EpisodeLoadState>>(emptyMap())
    var cachedEntries: List<Any?> = emptyList()
    var listenConfig: ListenConfig? = null
    var systemInfo: SystemInfoResponse? = null
    var localBookIndex: LocalBookIndex? = null
    var initialized = false
    var cacheMigrationReady = false

    var lastRefreshTime = 0L

    fun buildStartupSnapshot(config: HomeConfig?, source: String, success: Boolean) {
        // Categories with no books are dropped from the snapshot.
        val categoryBooks: Map<String, List<BookSummary>> = BookSerializers.categoryKeys.associateWith {
            loadCategoryBooks(it)
        }.filterValues { it.isNotEmpty() }

        val sectionMap = config?.tabs
            .orEmpty()
            .flatMap { it.sections }
            .mapNotNull { section ->
                val title = resolveSectionTitle(section)
                // Sections without a title or without cached books are left out. With duplicate
                // section ids, the later one wins.
                if (title.isBlank()) return@mapNotNull null
                val cachedBooks = getBooksFromCache(title)?.items
                if (cachedBooks.isNullOrEmpty()) return@mapNotNull null
                section.id to cachedBooks
            }
            .associate { it }

        // This is a per-snapshot counter, not a clock time.
        lastRefreshTime += 1
        val snapshot = BookstoreStartupSnapshot(
            homeConfig = config,
            categoryBooks = categoryBooks,
            sectionBooks = sectionMap,
            lastRefreshTime = lastRefreshTime
        )
        reportSnapshot(snapshot, source, success)
    }

    fun distinctSortedBooks(books: List<BookSummary>): List<BookSummary> {
        // Books are ordered by numericId descending, with ties broken by title.
        if (books.size < 2) return books
        return books
            .distinctBy { it.key() }
            .sortedWith(compareByDescending<BookSummary> { it.numericId }.thenBy { it.title })
    }

    suspend fun refreshBookDetail(summary: BookSummary): BookDetail {
        // With the entry dropped first, a failure further down leaves nothing cached under this
        // key.
        detailCache.remove(summary.key())
        refreshBook(summary)
        delay(500)
        val detail = fetchBookDetail(summary)
        cacheBookDetail(detail, summary)
        return detail
    }

    // Warms the caches for every list URL of the home config, then for the fixed category pages.
    suspend fun prefetchBookLists(pageSize: Int, delayMs: Long) {
        val config = runCatching { loadHomeConfig(true) }.getOrNull()
        // URLs are deduplicated before the cap, so pageSize limits distinct URLs, and a negative
        // pageSize fetches none.
        val urls = config?.tabs.orEmpty().flatMap { configTab ->
            buildList {
                configTab.iconNav?.items.orEmpty().mapNotNullTo(this) { item ->
                    item.moreApi.takeIf { it.isNotBlank() }
                }
                configTab.categoryNav?.items.orEmpty().mapNotNullTo(this) { item ->
                    item.moreApi.takeIf { it.isNotBlank() }
                }
                configTab.sections.forEach { section ->
                    section.api.takeIf { it.isNotBlank() }?.let(::add)
                    section.moreApi.takeIf { it.isNotBlank() }?.let(::add)
                    section.tabs.mapNotNullTo(this) { it.api.takeIf { api -> api.isNotBlank() } }
                    if (section.refreshable && section.apiTemplate.isNotBlank()) {
                        val start = section.startPage.coerceAtLeast(1)
                        // Pages are clamped to at most three starting at 1 or later. For example,
                        // startPage 0 and maxPage 10 give pages 1 to 3, while startPage 4 and
                        // maxPage 0 give only page 4.
                        val end = section.maxPage.coerceAtLeast(start).coerceAtMost(start + 2)
                        for (page in start..end) {
                            add(section.apiTemplate.replace("{page}", page.toString()))
                        }
                    }
                }
            }
        }.distinct().take(pageSize.coerceAtLeast(0))

        urls.forEach { url ->
            runCatching { loadBooksByUrl(url, true) }
            delay(delayMs)
        }

        val categories = listOf("recommend", "new", "male", "female", "fiction", "danmei", "finished")
        categories.forEach { category ->
            runCatching {
                // "recommend" is loaded by tag and the rest by category. Failures are ignored, and
                // the delay still follows each one.
                if (category == "recommend") {
                    loadBookPage(
                        pageSize = 50,
                        tag = category
                    )
                } else {
                    loadBookPage(
                        pageSize = 50,
                        category = category
                    )
                }
            }
            delay(delayMs)
        }
    }

    suspend fun refreshStaleDetail(
        summary: BookSummary,
        detail: BookDetail
    ): BookDetail {
        // Only details with a positive id and at most two episodes are candidates for refetching.
        if (detail.id <= 0 || detail.episodes.size > 2) return detail
        // A sparse detail is refetched at most once every 12 hours per book.
        val key = "novel_sparse_refresh_v2_${summary.id}_${summary.key().hashCode()}"
        val suppressedAt = keyValueStore.get(key)
            ?.toLongOrNull()
            ?: 0L
        val now = System.currentTimeMillis()
        // The window is 43,200,000 ms. A missing or unparsable timestamp counts as 0, so the
        // refetch proceeds.
        if (now - suppressedAt < 12L * 60L * 60L * 1000L) return detail
        // The timestamp is stored before fetching, so a failed refetch also suppresses retries for
        // the window.
        keyValueStore.put(key, now.toString())
        val refreshed = runCatching { refreshBookDetail(summary) }
            .getOrNull()
        // The original detail is kept whenever the refetch throws, has no episodes, or describes
        // another book.
        if (refreshed == null || refreshed.episodes.isEmpty() || !refreshed.matches(summary)) {
            return detail
        }
        return refreshed
    }


}

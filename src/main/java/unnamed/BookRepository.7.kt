package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

// === Book Repository ===

/**
 * Repository for fetching book data from the API server.
 */
class BookRepository {
    var httpClient: HttpClient = PlatformHttpClient.create()
        private set
    var baseUrls: List<String>? = null
    var localBookIndex: LocalBookIndex? = null
    var homeConfig: HomeConfig? = null
    var listenConfig: ListenConfig? = null
    var initialized: Boolean = false

    val pageCache = LinkedHashMap<String, Any>()
    val audioCache = LinkedHashMap<String, BooksResponse>()
    val bookListCache = LinkedHashMap<String, BooksResponse>()
    val detailCache = LinkedHashMap<String, Any>()

    val keyValueStore: KeyValueStore = KeyValueStore.create()

    private val CATALOG_PAGE_SIZE = 100

    /**
     * Search books by keyword with pagination.
     * Tries /api/search first, then filters /api/books locally, then scans all tabs.
     * Non-empty results are cached per query and page.
     */
    suspend fun searchBooks(query: String, page: Int = 1, pageSize: Int = 10): BooksResponse {
        val trimmed = query.trim()
        val emptyResult = BooksResponse(items = emptyList(), page = page, pageSize = pageSize, hasNext = false)
        if (trimmed.isBlank()) return emptyResult

        // Key joins the trimmed query with page and size, e.g. "search|dune|1|10", so each page
        // size is cached separately.
        val cacheKey = listOf("search", trimmed, page.toString(), pageSize.toString()).joinToString("|")
        bookListCache[cacheKey]?.let { return it }

        // Try /api/search first (server-side keyword matching)
        val searchResult = runCatching {
            httpClient.get("${getNovelApiUrl()}/api/search") {
                parameter("q", trimmed)
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.body<BooksResponse>()
        }.getOrNull()

        val searchItems = searchResult?.items ?: emptyList()
        if (searchItems.isNotEmpty()) {
            // Non-null here, since searchItems is only non-empty when searchResult was decoded.
            bookListCache[cacheKey] = searchResult!!
            return searchResult
        }

        // Fallback: /api/search failed or returned nothing. Query /api/books
        // and filter the items locally.
        val catalogResult = runCatching {
            httpClient.get("${getNovelApiUrl()}/api/books") {
                parameter("q", trimmed)
                parameter("page", page)
                // Asks for at least 30 items (pageSize 10 requests 30) so local filtering has more
                // candidates. The server's page and hasNext are kept.
                parameter("pageSize", if (pageSize >= 30) pageSize else 30)
            }.body<BooksResponse>()
        }.getOrNull()

        val catalogFiltered = catalogResult
            ?.let { response ->
                response.copy(
                    items = response.items
                        .filter { matchesQuery(it, trimmed) }
                        .distinctBy { it.id }
                )
            }

        if (catalogFiltered?.items?.isNotEmpty() == true) {
            bookListCache[cacheKey] = catalogFiltered
            return catalogFiltered
        }

        // Last resort: scans the tabs from page 1 whatever page was asked for, so the result
        // carries hasNext = false.
        val allTabItems = fetchAllTabs(trimmed, pageSize)
        val allTabResult = BooksResponse(items = allTabItems, page = page, pageSize = pageSize, hasNext = false)
        // Empty results are not cached, so the next call tries the network again.
        if (allTabResult.items.isNotEmpty()) {
            bookListCache[cacheKey] = allTabResult
        }
        return allTabResult
    }

    suspend fun fetchAudioBooks(
        page: Int = 1,
        pageSize: Int = 99,
        tab: String? = null,
        forceRefresh: Boolean = false
    ): BooksResponse? {
        val cacheKey = "audio|" + booksCacheKey(page, pageSize, null, tab, null)
        // forceRefresh bypasses memory and disk and sends refresh=true, but the fresh response
        // still replaces both cache entries.
        if (!forceRefresh) {
            audioCache[cacheKey]?.let { return it }
            val diskCached = readBooksFromDisk(audioBooksCacheKey(cacheKey))
            if (diskCached != null) {
                audioCache[cacheKey] = diskCached
                return diskCached
            }
        }

        // Unlike searchBooks, network or decode failures here propagate to the caller.
        val response = httpClient.get(getAudioApiUrl() + "/api/books") {
            parameter("page", page)
            parameter("pageSize", pageSize)
            tab?.takeIf { it.isNotBlank() }?.let { parameter("tab", it) }
            if (forceRefresh) parameter("refresh", "true")
        }.body<BooksResponse>()

        response.let {
            audioCache[cacheKey] = it
            cacheBooksResponse(audioBooksCacheKey(cacheKey), it, false, emptySet())
        }
        return response
    }

    /**
     * Scans every tab page by page and collects books matching [query],
     * stopping once [limit] distinct books have been found.
     */
    suspend fun fetchAllTabs(query: String, limit: Int): List<BookSummary> {
        val tabs = listOf("recommend", "fiction", "danmei", "male", "female", "new", "finished", "search")
        val seen = mutableMapOf<Int, BookSummary>()
        for (tab in tabs) {
            for (page in 1..20) {
                // A failed page is skipped, not the rest of the tab, so a full scan can issue up
                // to 8 × 20 requests.
                val response = runCatching {
                    // "recommend" is requested as a category, every other tab by tab name.
                    if (tab == "recommend") {
                        loadBooks(page = page, pageSize = CATALOG_PAGE_SIZE, category = tab)
                    } else {
                        loadBooks(page = page, pageSize = CATALOG_PAGE_SIZE, tab = tab)
                    }
                }.getOrNull()
                if (response == null) continue
                response.items.forEach { book ->
                    if (matchesQuery(book, query)) seen[book.id] = book
                }
                // Books are keyed by id, so one found on several tabs counts once toward limit.
                if (seen.size >= limit) return seen.values.take(limit)
            }
        }
        return seen.values.take(limit)
    }
}

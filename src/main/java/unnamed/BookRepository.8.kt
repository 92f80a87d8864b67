package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.SystemInfoResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.util.LinkedHashMap
import kotlin.math.abs
import kotlin.random.Random

class BookRepository {
    var baseUrls: List<String> = emptyList()
    val displayOrderSalt: Int
    val httpClient: HttpClient
    val keyValueStore: KeyValueStore
    val fileScanner: FileScanner
    val audioCache: LinkedHashMap<String, BooksResponse>
    val detailCache: LinkedHashMap<String, BookDetail>
    val detailCache2: LinkedHashMap<String, BookDetail>
    val pageCache: LinkedHashMap<String, BooksResponse>
    val lookupCache: LinkedHashMap<String, Any>
    val booksFlow: CoroutineFlowState
    val detailFlow: CoroutineFlowState
    val episodeLoadState: CoroutineFlowState
    val scope: BookApiClient

    var lastRefreshMillis: Long = 0L
    var criticalReady: Boolean = false
    var initialized: Boolean = false
    var homeConfig: HomeConfig? = null
    var listenConfig: ListenConfig? = null
    var systemInfo: SystemInfoResponse? = null
    var localBookIndex: LocalBookIndex? = null

    suspend fun loadBookDetail(summary: BookSummary): BookDetail {
        // Ids of zero or below throw IllegalArgumentException before any cache or network access.
        require(summary.id > 0) { "Book detail requires a positive id" }
        val cached = preloadBookContent(summary)
        if (cached != null) return cached
        val fetched = fetchBookDetail(summary)
        cacheBookDetail(fetched, summary)
        return fetched
    }

    fun displayOrder(summary: BookSummary): Int {
        // A non-zero local order wins, and zero means none is assigned.
        if (summary.localDisplayOrder != 0) {
            return summary.localDisplayOrder
        }
        // Seeded from the book key, so a book keeps the same order for a given salt
        val value = Random(displayOrderSalt xor summary.cacheKey().hashCode()).nextInt()
        // abs(Int.MIN_VALUE) overflows back to a negative value, so it maps to 0 and every result
        // stays in 0..Int.MAX_VALUE.
        if (value == Int.MIN_VALUE) {
            return 0
        }
        return abs(value)
    }


    suspend fun refreshBook(summary: BookSummary): RefreshResult {
        val bases = candidateBaseUrls(summary.sourceBaseUrl())
        var lastError: String? = null
        // Bases are tried in order and the first success returns. Thrown errors and non-success
        // statuses fall through, and lastError keeps only the latest one.
        for (base in bases) {
            val url = "$base/api/books/${summary.id}/refresh"
            val response = try {
                httpClient.prepareGet(url).execute()
            } catch (e: Throwable) {
                lastError = e.message ?: e::class.simpleName
                continue
            }
            // An unreadable body becomes empty, so the status check still decides.
            val body = runCatching { response.bodyAsText() }.getOrDefault("")
            if (!response.status.isSuccess()) {
                lastError = "Refresh failed: ${response.status} url=$url body=${body.take(180)}"
                continue
            }
            val refreshedTitle = Regex("\"\$key\"\\s*:\\s*\"([^\"]*)\"")
                .find(body)
                ?.groupValues
                ?.getOrNull(1)
            // A missing or blank title counts as success, and only a differing normalized title
            // moves on to the next base.
            if (!refreshedTitle.isNullOrBlank() && refreshedTitle.normalizeTitle() != summary.title.normalizeTitle()) {
                lastError = "Refresh returned another book: expected=${summary.title} actual=$refreshedTitle"
                continue
            }
            return RefreshResult(refreshedTitle, null, true)
        }
        return RefreshResult(null, lastError, false)
    }


    fun assignDisplayOrders(list: List<BookSummary>): List<BookSummary> {
        val ordered = list.map { summary ->
            val reset = summary.copy(localDisplayOrder = 0)
            reset.copy(localDisplayOrder = displayOrder(reset))
        }
        return sortBooks(ordered)
    }

    fun cacheBookDetail(detail: BookDetail, summary: BookSummary) {
        // Only a detail with chapters that matches the summary is stored; anything else is
        // silently dropped.
        if (detail.chapters.isNotEmpty() && detail.matches(summary)) {
            detailCache2[summary.cacheKey()] = detail
            val storageKey = detailStorageKey(summary)
            // The memory entry is already written, so it survives a failed persist.
            try {
                keyValueStore.putString(storageKey, BookSerializers.codec.encode(BookDetail.serializer(), detail))
            } catch (e: Throwable) {
                // Failures to persist the detail are ignored
            }
        }
    }

    fun getBooksFromCache(key: String): BooksResponse? {
        // Keys go through resolveUrl as in loadBooksByUrl, so both share cache entries.
        val normalizedKey = resolveUrl(key)
        var cached = pageCache[normalizedKey]
        if (cached == null) {
            cached = readBooksFromDisk(novelApiCacheKey(normalizedKey))
            cached?.let { pageCache[normalizedKey] = it }
        }
        return cached?.let { applyLocalRecords(it) }
    }


    fun loadCategoryBooks(key: String): List<BookSummary> {
        val isRecommend = key == "recommend"
        // "recommend" returns 160 recommendations directly. Other keys prefer a cached 30-item
        // category page and fall back to 60 recommendations.
        val target = if (isRecommend) 160 else 60
        val recommendations = loadRecommendations(target, if (isRecommend) null else key)
        if (isRecommend) return recommendations
        val cached = findCachedBooks(pageSize = 30, category = key)?.items.orEmpty()
        return cached.takeIf { it.isNotEmpty() }
            ?: recommendations
    }

}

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


}

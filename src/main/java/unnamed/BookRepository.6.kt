package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse
import com.priratra.chengziqipao.BookstoreStartupSnapshot
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.ResolvedMedia

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class BookRepository {
    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val keyValueStore: KeyValueStore = createKeyValueStore()

    private val bookListCache = mutableMapOf<String, BooksResponse>()
    private val detailCache = mutableMapOf<Int, BookDetail>()
    private var homeConfig: HomeConfig? = null
    private var localBookIndex: LocalBookIndex? = null
    private var initialized = false
    private var lastRefreshMillis = 0L
    private var baseUrls: List<String> = emptyList()


    suspend fun cacheBooksResponse(
        cacheKey: String,
        response: BooksResponse,
        cacheForStartup: Boolean,
        priceOverrides: Set<String>,
    ) = run {
        // Empty responses are neither stored nor merged, so they leave earlier cached data in
        // place.
        if (!response.items.isEmpty()) {
            // Storage failures are ignored, so merging still runs.
            runCatching {
                keyValueStore.putString(
                    cacheKey,
                    BookSerializers.json.encodeToString(BooksResponse.serializer(), response)
                )
            }
            if (cacheForStartup) mergeBooks(response.items, priceOverrides)
        }
    }

    /**
     * A cached detail is reused only when it has episodes; otherwise it is fetched again.
     */
    suspend fun getBookDetail(id: Int): BookDetail = detailCache[id]?.takeIf {
        it.episodes.isNotEmpty()
    } ?: run {
        val response = httpClient.get { url("${PlatformAndroidKt.getAudioApiUrl()}/api/books/$id") }
        if (!response.status.isSuccess()) {
            error("Audio book detail request failed: ${response.status}")
        } else {
            val book = response.body<BookDetail>().let {
                it.copy(episodes = BookKeys.normalizeEpisodes(it.episodes))
            }
            when {
                // Checked after episode normalization; a detail for another id or with a blank
                // title is rejected and never cached.
                book.id != id || book.title.isBlank() -> {
                    error("Invalid audio book detail response")
                }

                book.episodes.isNotEmpty() -> {
                    detailCache[id] = book
                    book
                }

                else -> {
                    // A valid detail without episodes is returned but not kept, so the next call
                    // fetches again.
                    detailCache.remove(id)
                    book
                }
            }
        }
    }
}

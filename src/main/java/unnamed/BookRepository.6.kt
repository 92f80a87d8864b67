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

}

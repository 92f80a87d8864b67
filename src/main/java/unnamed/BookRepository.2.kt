package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfig
import com.priratra.chengziqipao.ListenConfig
import com.priratra.chengziqipao.LocalBookIndex
import com.priratra.chengziqipao.LocalBookRecord
import com.priratra.chengziqipao.SystemInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer

/**
 * Loads the listen, home and system configs, builds the local book index and merges newly
 * fetched books into it.
 */
class BookRepository {

    companion object {
        fun categoryTags(book: BookSummary): Set<String> =
            buildSet {
                book.categoryName?.trim()?.takeIf { it.isNotEmpty() }?.let { add("category:${it.lowercase()}") }
            }

        fun loadRecommendations(
            repository: BookRepository,
            limit: Int,
            categoryName: String? = null,
            tabName: String? = null
        ): List<BookSummary> {
            // An empty preference set matches every record, because containsAll of an empty set is
            // true, so blank filters return all books.
            val effectivePreference = buildSet<String> {
                // Tags are trimmed and lowercased the same way as categoryTags, so "Fantasy "
                // matches "category:fantasy".
                categoryName?.trim()?.takeIf { it.isNotEmpty() }?.let { add("category:${it.lowercase()}") }
                tabName?.trim()?.takeIf { it.isNotEmpty() }?.let { add("tab:${it.lowercase()}") }
            }
            return repository.distinctSortedBooks(
                repository.loadBookIndex().books
                    .asSequence()
                    .filter { record -> record.buckets.containsAll(effectivePreference) }
                    .map(repository::enrichLocalBook)
                    .toList()
            ).take(limit)
        }
    }
    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(BookSerializers.json)
        }
    }
    private val scope = BookApiClient(httpClient)
    private val keyValueStore = KeyValueStore()
    /**
     * The true flag keeps these maps in access order, so iteration runs from least to most
     * recently used entry.
     */
    private val detailCache = LinkedHashMap<String, BookDetail>(512, 0.75f, true)
    private val detailCache2 = LinkedHashMap<String, BookDetail>(512, 0.75f, true)
    private val bookListCache = LinkedHashMap<String, List<BookSummary>>(256, 0.75f, true)
    private var homeConfig: HomeConfig? = null
    private var listenConfig: ListenConfig? = null
    private var systemInfo: SystemInfoResponse? = null
    private var localBookIndex: LocalBookIndex? = null
    private val episodeLoadState = Mutex()
    private var criticalReady = false
    private var initialized = false
    private var lastRefreshMillis = 0L


    suspend fun fetchSystemInfo(): SystemInfoResponse {
        // After the first success the info is kept in memory and never fetched again.
        systemInfo?.let { return it }
        return httpClient.get(
            TextFormatter.joinUrl(
                getAudioApiUrl(),
                "/api/system/info"
            )
        )
            .body<SystemInfoResponse>()
            .also { freshInfo ->
                systemInfo = freshInfo
            }
    }

    fun loadBookIndex(): LocalBookIndex {
        localBookIndex?.let { return it }
        val rawIndex = keyValueStore.getString("novel_book_index_v3")
            ?.let { runCatching { BookSerializers.json.decodeFromString(LocalBookIndex.serializer(), it) }.getOrNull() }
        // Only a version 4 index is used as stored; an older or undecodable one is rebuilt below
        // and written back under the same key.
        if (rawIndex?.version == 4) {
            localBookIndex = rawIndex
            return rawIndex
        }

        val now = System.currentTimeMillis()
        // The legacy pool cache is read only when the stored index has no books, so records that
        // already exist are never mixed with pool entries.
        val migratedBooks = (rawIndex?.books ?: emptyList()).ifEmpty {
            keyValueStore.getString("novel_book_pool_cache_v2")
                ?.let {
                    runCatching {
                        BookSerializers.json.decodeFromString(
                            ListSerializer(BookSummary.serializer()),
                            it
                        )
                    }.getOrNull()
                }
                ?.map {
                LocalBookRecord(
                    book = it,
                    buckets = categoryTags(it),
                    cachedAtMillis = now,
                    lastSeenAtMillis = now,
                    coverWidth = it.localCoverWidth,
                    coverHeight = it.localCoverHeight,
                    coverBytes = it.localCoverBytes,
                    coverCached = it.localCoverCached,
                    coverFailedAtMillis = 0L
                )
                }.orEmpty()
        }
            .filter { record ->
                record.book.title.isNotBlank() && (record.book.id > 0 || !record.book.sourceUrl.isNullOrBlank())
            }
            .map { record ->
            val normalizedBook = record.book.copy(
                localDetailApiBase = cleanApiBase(record.book.localDetailApiBase) ?: getNovelApiUrl().trim('/')
            )
            // The category tag is added again, so records from an older index also carry the tags
            // that recommendations filter on.
            record.copy(book = normalizedBook, buckets = record.buckets + categoryTags(normalizedBook))
        }
        .groupBy { BookKeys.keyOf(it.book) }
        .map { (_, records) ->
            val newest = records.maxBy(LocalBookRecord::lastSeenAtMillis)
            // Duplicates with the same key collapse into one record: the one with the latest
            // lastSeenAtMillis wins, and the buckets of all copies are combined.
            newest.copy(buckets = records.flatMap(LocalBookRecord::buckets).toSet())
        }
        return LocalBookIndex(version = 4, books = migratedBooks)
            .also { migratedIndex ->
            localBookIndex = migratedIndex
            runCatching {
                keyValueStore.putString(
                    "novel_book_index_v3",
                    BookSerializers.json.encodeToString(LocalBookIndex.serializer(), migratedIndex)
                )
            }
        }
    }

    suspend fun mergeBooks(
        incomingBooks: List<BookSummary>,
        buckets: Set<String> = emptySet()
    ) {
        if (incomingBooks.isEmpty()) {
            return
        }
        // Reading the index, changing it and storing it happen under one lock, so two concurrent
        // merges cannot overwrite each other's books.
        episodeLoadState.withLock {
            val now = System.currentTimeMillis()
            // Records are keyed by BookKeys.keyOf, so an incoming book replaces the record with
            // the same key instead of adding a second one.
            val existingRecords = loadBookIndex().books.associateBy { BookKeys.keyOf(it.book) }.toMutableMap()
            incomingBooks
                .filter { book -> book.title.isNotBlank() && (book.id > 0 || !book.sourceUrl.isNullOrBlank()) }
                .forEach { book ->
                val key = BookKeys.keyOf(book)
                val existing = existingRecords[key]
                // Cached cover data is only reused while the cover URL stays the same.
                val sameCover = existing?.book?.coverUrl?.trim() == book.coverUrl?.trim()
                // With no existing record, the cover fields always start at zero, even when both
                // cover URLs are null.
                val coverWidth = if (sameCover) existing?.coverWidth ?: 0 else 0
                val coverHeight = if (sameCover) existing?.coverHeight ?: 0 else 0
                val coverBytes = if (sameCover) existing?.coverBytes ?: 0L else 0L
                val coverCached = if (sameCover) existing?.coverCached == true else false
                val normalizedBook = book.copy(
                    localCoverWidth = coverWidth,
                    localCoverHeight = coverHeight,
                    localCoverBytes = coverBytes,
                    localCoverCached = coverCached,
                    localCoverRetryCount = 0
                )
                existingRecords[key] = LocalBookRecord(
                    book = normalizedBook,
                    buckets = existing?.buckets.orEmpty() + buckets + categoryTags(book),
                    cachedAtMillis = existing?.cachedAtMillis
                        ?.takeIf { it > 0L }
                        ?: now,
                    lastSeenAtMillis = now,
                    coverWidth = coverWidth,
                    coverHeight = coverHeight,
                    coverBytes = coverBytes,
                    coverCached = coverCached,
                    coverFailedAtMillis = if (sameCover) {
                        existing?.coverFailedAtMillis ?: 0L
                    } else {
                        0L
                    }
                )
            }

            val nextIndex = LocalBookIndex(
                version = 4,
                books = existingRecords.values
                    .sortedByDescending { it.cachedAtMillis.coerceAtLeast(it.lastSeenAtMillis) }
                    .take(1_200)
            )
            localBookIndex = nextIndex
            // A failure to persist is ignored; the in-memory index is still updated.
            runCatching {
                keyValueStore.putString(
                    "novel_book_index_v3",
                    BookSerializers.json.encodeToString(LocalBookIndex.serializer(), nextIndex)
                )
            }
        }
    }
}

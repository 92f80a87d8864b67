package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.LocalBookIndex
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BookRepository(
    private val prefs: AppPrefs = AppPrefs.getInstance(),
) {
    private val indexMutex = Mutex()
    private var localBookIndex: LocalBookIndex? = null

    private val detailCache2 = LinkedHashMap<String, CoverInfo>()
    /**
     * The true flag makes iteration follow access order, least recently used first.
     */
    private val pageCache = object : LinkedHashMap<String, List<Chapter>>(0, 0.75f, true) {}
    private val bookListCache = object : LinkedHashMap<String, List<BookSummary>>(0, 0.75f, true) {}

    private var lastRefreshMillis: Long = 0L

    suspend fun refreshLibraryIndex() {
        // Any load error gives an empty history, which skips the preload.
        val historyBooks = runCatching {
            val library = LibraryManager()
            (library.loadBooks("library_history_v1") + library.loadBooks("library_favorites_v1"))
                .filter { it.id > 0 && it.type.equals("reading", ignoreCase = true) && !it.source.equals("welfare", ignoreCase = true) }
                .distinctBy { it.key() }
                .take(12)
        }.getOrElse { emptyList() }

        // coroutineScope waits for both books of a pair, so at most two preloads run at once, with
        // 80 ms between pairs.
        historyBooks.chunked(2).forEach { chunk ->
            coroutineScope {
                chunk.forEach { book -> launch { preloadBook(book) } }
            }
            delay(80)
        }

        val historyKeys = historyBooks.map { it.key() }.toSet()

        val now = System.currentTimeMillis()

        val discoveryBooks = buildList<BookSummary> {
            addAll(loadRecommendations(this@BookRepository, 64, null, 14))
            addAll(loadRecommendations(this@BookRepository, 28, null, 10))
            listOf("new", "male", "female", "fiction", "danmei", "finished").forEach { t ->
                addAll(loadRecommendations(this@BookRepository, 36, t, 12))
            }
        }
            .distinctBy { it.key() }
            .filter { !it.coverUrl.isNullOrBlank() }

        // Skip books whose cover is already cached with known size, and books whose cover failed less than 6 hours ago
        val coverAllowList: List<BookSummary> = discoveryBooks
            .filter { b: BookSummary ->
                val missingSize = b.localCoverWidth <= 0 || b.localCoverHeight <= 0
                // A cached cover is retried only when its width or height is still zero or less.
                if (b.localCoverCached && !missingSize) return@filter false

                val rec = loadBookIndex().records.find { it.book.key() == b.key() }
                val failedAt = rec?.coverFailedAtMillis ?: 0L
                // A failedAt of 0 means no failure is recorded, so the book stays in the list.
                !(failedAt > 0L && now - failedAt < 21_600_000L)
            }

        val newlyCached: Map<String, CoverInfo?> = buildMap<String, CoverInfo?> {
            coverAllowList.chunked(2).forEach { chunk ->
                val batch = coroutineScope {
                    chunk.map { book: BookSummary ->
                        async { book.key() to loadBookCoverDims(book) }
                    }.awaitAll()
                }
                putAll(batch)
                delay(80)
            }
        }

        if (newlyCached.isNotEmpty()) {
            // The index is reread under the mutex, so any change made since the filter above is
            // kept.
            indexMutex.withLock {
                val index = loadBookIndex()
                val now2 = System.currentTimeMillis()
                val updatedRecords = index.records.map { rec ->
                    val info = newlyCached[rec.book.key()]
                    // Three cases: a key absent from newlyCached keeps its record, a null result
                    // stamps the failure time, and a result stores its size and clears any earlier
                    // failure.
                    if (!newlyCached.containsKey(rec.book.key())) rec else if (info == null) {
                        rec.copy(
                            coverFailedAtMillis = now2
                        )
                    } else rec.copy(
                        coverWidth = info.width,
                        coverHeight = info.height,
                        cachedAtMillis = info.cachedAtMillis,
                        coverCached = info.coverCached,
                        coverFailedAtMillis = 0L
                    )
                }
                val updated = index.copy(records = updatedRecords)
                // Memory is updated before the write, so a failed encode or save is swallowed
                // while the new index stays in use.
                localBookIndex = updated
                runCatching {
                    BookstoreJson.json.encodeToString(LocalBookIndex.serializer(), updated)
                        .let { encoded -> prefs.putString("novel_book_index_v3", encoded) }
                }
            }
        }

        buildList<BookSummary> {
            addAll(loadRecommendations(this@BookRepository, 6, null, 10))
            listOf("new", "male", "female", "fiction", "danmei", "finished").forEach { t ->
                addAll(loadRecommendations(this@BookRepository, 6, t, 12))
            }
        }
            .distinctBy { it.key() }
            .filterNot { it.key() in historyKeys }
            .take(36)
            .chunked(2)
            .forEach { prefetchChunk ->
                coroutineScope {
                    prefetchChunk.forEach { book -> launch { preloadBook(book, maxPages = 1) } }
                }
                delay(120)
            }

        ImagePreloader.trimChapterCache()
    }

}

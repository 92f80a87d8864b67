/*
 * Reads and writes book lists as JSON strings under fixed keys of the given store. load accepts
 * any key, but saving only ever targets the shelf key or the history key.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import kotlinx.serialization.builtins.ListSerializer

/** The shelf (library_favorites_v1) and the history (library_history_v1), kept as book lists in the bookstore's store. */
class LibraryStore(private val store: KeyValueStore = KeyValueStore()) {
    /**
     * One serializer for List<BookSummary>, built once and shared by load and saveList.
     */
    private val listSerializer = ListSerializer(BookSummary.serializer())

    /** An absent or undecodable list reads as empty. */
    fun load(key: String): List<BookSummary> =
        store.getString(key)
            ?.let { runCatching { BookSerializers.json.decodeFromString(listSerializer, it) }.getOrNull() }
            .orEmpty()

    fun loadBooks(key: String): List<BookSummary> = load(key)

    /** Saves the shelf. */
    fun save(books: List<BookSummary>) = saveList(FAVORITES_KEY, books)

    /**
     * Same as save: both write FAVORITES_KEY.
     */
    fun saveLibrary(books: List<BookSummary>) = saveList(FAVORITES_KEY, books)

    fun saveHistory(books: List<BookSummary>) = saveList(HISTORY_KEY, books)

    private fun saveList(key: String, books: List<BookSummary>) {
        // toList copies the list first, so a live SnapshotStateList passed in is encoded from a
        // plain snapshot of its items.
        store.putString(key, BookSerializers.json.encodeToString(listSerializer, books.toList()))
    }

    companion object {
        const val FAVORITES_KEY = "library_favorites_v1"
        const val HISTORY_KEY = "library_history_v1"
    }
}

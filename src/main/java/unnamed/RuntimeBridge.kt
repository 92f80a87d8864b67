/*
 * Keeps a crawled book's cover URL and description in KeyValueStore under keys made of a fixed
 * prefix followed by the book URL, and reads them back. recordBookMeta trims the URL and cleans
 * both values before saveBookMeta writes them. Blank values are skipped, so a known value is never
 * replaced by an empty one, and the lookups return "" when nothing was kept.
 */
package unnamed

/**
 * What is known of a crawled book's cover and description, kept by the book's URL in the
 * bookstore's store: FavoriteBookRefresher's lookups (find*) and their store (recordBookMeta,
 * saveBookMeta).
 */
object RuntimeBridge {
    /** A cover URL trimmed; "" for none. */
    fun cleanCoverUrl(url: String?): String = url?.trim().orEmpty()

    /** A description with each run of whitespace as one space, trimmed; "" for none. */
    fun cleanDescription(text: String?): String = text?.replace(Regex("\\s+"), " ")?.trim().orEmpty()

    /**
     * A new KeyValueStore is made per call. The key must use the URL exactly as it was saved, and
     * recordBookMeta saved it trimmed, so an untrimmed URL here finds nothing.
     */
    fun findCoverUrl(bookUrl: String): String = KeyValueStore().getString("novel_cover_$bookUrl").orEmpty()

    /**
     * Example: a description made of a, two line breaks and b, with spaces around it, reads back
     * as "a b" when it was kept through recordBookMeta.
     */
    fun findDescription(bookUrl: String): String = KeyValueStore().getString("novel_description_$bookUrl").orEmpty()

    /** Keeps the book's non-blank cover and description (its title is the shelf entry's to keep). */
    fun saveBookMeta(bookUrl: String, title: String, cover: String, description: String) {
        val store = KeyValueStore()
        // Example: a cover of only spaces is not written, and any earlier cover kept for the book
        // stays.
        if (cover.isNotBlank()) store.putString("novel_cover_$bookUrl", cover)
        if (description.isNotBlank()) store.putString("novel_description_$bookUrl", description)
    }

    /** Keeps a book's cover and description as given, cleaned; its one caller names no chapter. */
    fun recordBookMeta(
        bookUrl: String,
        title: String,
        cover: String?,
        description: String?,
        chapterIndex: Int,
        chapterTitle: String?,
        chapterUrl: String?,
    ) = saveBookMeta(bookUrl.trim(), title, cleanCoverUrl(cover), cleanDescription(description))
}

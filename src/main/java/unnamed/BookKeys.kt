package unnamed

import com.priratra.chengziqipao.BookSummary

/** Keys that tell books apart across the caches, the shelf and the local index. */
object BookKeys {
    /** The id when the server gave one, else the source URL, else the title. */
    @JvmStatic
    fun keyOf(book: BookSummary): String = when {
        book.id > 0 -> "id:${book.id}"
        !book.sourceUrl.isNullOrBlank() -> "url:${book.sourceUrl.trim()}"
        else -> "title:${book.title.trim()}"
    }

    /** The API base a book's chapters are served from: the one its listing came from, else the novel API. */
    @JvmStatic
    fun apiBaseUrl(book: BookSummary): String =
        book.localDetailApiBase?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: PlatformAndroidKt.getNovelApiUrl().trimEnd('/')
}

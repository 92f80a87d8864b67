/*
 * Stateless helpers over books, episodes and geometry. keyOf and normalizeEpisodes build prefixed
 * keys, so an id, a URL and a title can never equal one another. toSummary and subtitleOf derive
 * display data, apiBaseUrl picks the chapter server, and interpolate draws the curl mesh outline
 * into an android Path.
 */
package unnamed

import android.graphics.Path
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/** Keys that tell books apart across the caches, the shelf and the local index. */
object BookKeys {
    /** The id when the server gave one, else the source URL, else the title. */
    @JvmStatic
    fun keyOf(book: BookSummary): String = when {
        // Only ids above 0 count, so id 42 gives "id:42". An id of 0 falls through to the URL or
        // the title.
        book.id > 0 -> "id:${book.id}"
        !book.sourceUrl.isNullOrBlank() -> "url:${book.sourceUrl.trim()}"
        else -> "title:${book.title.trim()}"
    }

    /** The API base a book's chapters are served from: the one its listing came from, else the novel API. */
    @JvmStatic
    fun apiBaseUrl(book: BookSummary): String =
        book.localDetailApiBase?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: PlatformAndroidKt.getNovelApiUrl().trimEnd('/')

    // --- detail and shelf ---

    /** The summary a detail stands for (lists, shelf and history keep summaries). */
    @JvmStatic
    fun toSummary(detail: BookDetail): BookSummary = BookSummary(
        id = detail.id,
        title = detail.title,
        author = detail.author,
        narrator = detail.narrator,
        description = detail.description,
        categoryName = detail.categoryName,
        coverKey = detail.coverKey,
        coverUrl = detail.coverUrl,
        sourceUrl = detail.sourceUrl,
        sourceId = detail.sourceId,
        type = detail.type,
        localDetailApiBase = detail.localDetailApiBase,
    )

    /** "author · narrator" line under a title; the parts that are blank are left out. */
    @JvmStatic
    fun subtitleOf(book: BookSummary): String =
        listOfNotNull(book.author, book.narrator?.let { "演播：$it" })
            .filter { it.isNotBlank() }
            .joinToString(" · ")
            .ifEmpty { "佚名" }

    /** Episodes once each (by id, else page URL, else title), in the server's sort order. */
    @JvmStatic
    fun normalizeEpisodes(episodes: List<Episode>): List<Episode> =
        episodes.distinctBy { if (it.id > 0) "id:${it.id}" else it.sourcePageUrl ?: "title:${it.title}" }
            .sortedBy { it.sortOrder }

    // --- the page curl (ShapeMorphTask) ---

    /** The outline of a mesh from its edges: the top row left to right, the right column down, the bottom row back, the left column up. */
    @JvmStatic
    fun interpolate(path: Path, top: FloatArray, bottom: FloatArray, left: FloatArray, right: FloatArray) {
        // Resetting lets a reused Path drop its previous outline. Each array holds x,y pairs and
        // needs an even length.
        path.reset()
        path.moveTo(top[0], top[1])
        for (i in 2 until top.size step 2) path.lineTo(top[i], top[i + 1])
        // Starting at index 2 skips right's first pair, so the outline runs from top's last point
        // to right's second point.
        for (i in 2 until right.size step 2) path.lineTo(right[i], right[i + 1])
        // With 3 pairs (6 floats), bottom draws pairs 1 and 0 and skips its last pair, while left
        // draws only pair 1, skipping both of its ends.
        for (i in bottom.size - 4 downTo 0 step 2) path.lineTo(bottom[i], bottom[i + 1])
        for (i in left.size - 4 downTo 2 step 2) path.lineTo(left[i], left[i + 1])
        // Closing draws the final segment back to top's first point.
        path.close()
    }
}

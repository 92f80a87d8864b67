package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import com.priratra.chengziqipao.BookDetail

class BookDetailLazyContent(
    private val colorA: Long,
    private val colorB: Long,
    private val colorC: Long,
    private val colorD: Long,
    private val onClick: Function2<Any?, Any?, Any?>,
    private val book: BookDetail,
) : (LazyListScope) -> Unit {
    // Header, two fixed sections, then one row per chapter.
    override fun invoke(scope: LazyListScope) {
        scope.item { BookDetailHeader(book, colorA, colorB, onClick) }
        scope.item { SecondaryScreenLambda(book, colorA, colorB, 2) }
        scope.item { BookDetailButtons(book, colorA, 3) }
        // With no key, rows are matched by position. If chapters change order or size, row state
        // follows the index rather than the chapter.
        scope.items(book.chapters.size) { index ->
            val chapter = book.chapters[index]
            EpisodeListItem2(colorC, colorB, colorD, colorA, onClick, book, chapter)
        }
    }
}

/*
 * Builds a book's detail screen as a lazy list, passing the colors, click callback and book to
 * each section and chapter row.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.Episode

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
        scope.item { BookDetailHeader(book, colorA, colorB, onClick).invoke(this, currentComposer, 0) }
        // The raw Long colors are wrapped as Color here.
        scope.item { SecondaryScreenLambda(book, Color(colorA.toULong()), Color(colorB.toULong()), 2)() }
        scope.item { BookDetailButtons(book, colorA, 3)() }
        // With no episodes only the three fixed items appear; each row gets the book, its episode
        // and its index.
        scope.items(book.episodes.size) { index ->
            val chapter = book.episodes[index] as Episode
            EpisodeListItem2(colorC, colorB, colorD, colorA, onClick, book, chapter)(index)
        }
    }
}

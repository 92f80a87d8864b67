/*
 * Builds the rows of a book detail lazy list from one book summary and its episodes. When invoked
 * with a LazyListScope, it adds the header items first and then the per-episode items, so the list
 * order follows the call order. Every row gets the same book, episode list, callbacks and
 * coroutine scope from the constructor. Colors are stored as Long and turned into Color values as
 * each row is built.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * The crawled audiobook's detail list (SecondaryScreens.AudioBookDetail): three fixed header rows
 * (BookSummaryItem, the intro, the 目录 label) followed by one row per episode.
 */
class BookListContent2(
    private val books: List<Episode>,
    private val headerBook: BookSummary,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val headerContent: (() -> Unit)?,
    private val footerContent: ((BookSummary, List<Episode>, Int) -> Unit)?,
    private val scope: CoroutineScope,
    private val itemContent: ((BookSummary, List<Episode>, Int, String?) -> Unit)?,
    private val dividerColor: Long,
    private val backgroundColor: Long,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item {
            BookSummaryItem(headerBook, titleColor, subtitleColor, books, headerContent, footerContent, this@BookListContent2.scope, itemContent).invoke(this, currentComposer, 0)
        }
        scope.item {
            SecondaryScreenLambda(headerBook, Color(titleColor.toULong()), Color(subtitleColor.toULong()), 1)()
        }
        scope.item {
            BookListHeader(books, titleColor)
        }
        // No item keys are given, so episode rows are identified by position; an empty list yields
        // only the three header rows.
        scope.items(books.size) { index ->
            EpisodeListItem(books, Color(dividerColor.toULong()), footerContent, headerBook, this@BookListContent2.scope, itemContent, Color(backgroundColor.toULong()), Color(subtitleColor.toULong()), Color(titleColor.toULong()), index)
        }
    }
}

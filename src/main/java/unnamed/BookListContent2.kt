package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import com.priratra.chengziqipao.BookSummary
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the lazy list as three fixed header rows followed by one row per book.
 */
class BookListContent2(
    private val books: List<BookSummary>,
    private val headerBook: BookSummary,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val headerContent: () -> Unit,
    private val footerContent: ms0,
    private val scope: CoroutineScope,
    private val itemContent: ns0,
    private val dividerColor: Long,
    private val backgroundColor: Long,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item {
            // The qualified name is needed because invoke's parameter scope shadows the
            // CoroutineScope property.
            BookSummaryItem(headerBook, titleColor, subtitleColor, books, headerContent, footerContent, this@BookListContent2.scope, itemContent)
        }
        scope.item {
            SecondaryScreenLambda(headerBook, titleColor, subtitleColor)
        }
        scope.item {
            BookListHeader(books, titleColor)
        }
        // The rows have no keys, so they are identified by position. Each row also gets the whole
        // list and its index.
        scope.items(books.size) { index ->
            EpisodeListItem(books, dividerColor, footerContent, headerBook, this@BookListContent2.scope, itemContent, backgroundColor, subtitleColor, titleColor, index)
        }
    }
}

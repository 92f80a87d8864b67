/*
 * Chooses what the bookstore home area shows inside a size-constrained box: a search view, an
 * empty loading placeholder, or the main feed. Screen size picks one of two sets of layout
 * metrics, and the book list for the current category key is filtered, with the recommend key also
 * reordered and deduplicated. The trimmed value of selectedSource decides whether search replaces
 * the feed, and shared state arrives as MutableState holders that the callbacks write to.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfigTab
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashSet

@Composable fun BoxWithConstraintsScope.HomeContent(
    categoryKey: String,
    selectedTab: MutableState<String>,
    onSectionAction: (HomeConfigTab) -> Unit,
    homeTab: HomeConfigTab?,
    sections: List<HomeConfigTab>,
    onBookClick: (BookSummary) -> Unit,
    navigator: (BookSummary, Int) -> Unit,
    onRetry: (String) -> Unit,
    coroutineScope: CoroutineScope,
    repository: BookRepository,
    booksByTab: Map<String, List<BookSummary>>,
    tabPositions: Map<String, Int>,
    categoryLabels: MutableState<Map<String, List<BookSummary>>>,
    selectedSource: MutableState<String>,
    searchInput: MutableState<String>,
    isSearching: MutableState<Boolean>,
    searchResults: MutableState<List<BookSummary>>,
    isLoading: MutableState<Boolean>,
    tabPages: MutableState<Map<String, List<BookSummary>>>,
    selectedFilter: MutableState<String>,
    loadingTabs: MutableState<Set<String>>
) {
    // Compact when either dimension is short, so 800dp tall but 370dp wide is still compact.
    val isCompactScreen = maxHeight < 760.dp || maxWidth < 380.dp
    // Proportional sizes are clamped: a 700dp-tall compact screen gives navWidth 364dp, raised to
    // 390dp, while a 1200dp-tall regular screen gives 600dp, cut to 540dp and a 148dp bottom bar.
    val metrics = BookstoreMetrics(isCompactScreen = isCompactScreen, navSpacing = if (isCompactScreen) 8.dp else 10.dp, navItemSpacing = if (isCompactScreen) 46.dp else 52.dp, navIconSize = if (isCompactScreen) 14 else 16, navItemWidth = if (isCompactScreen) 70.dp else 76.dp, navWidth = (maxHeight * if (isCompactScreen) 0.52f else 0.50f).coerceIn(390.dp, if (isCompactScreen) 505.dp else 540.dp), navXOffset = if (isCompactScreen) (-36).dp else (-54).dp, bottomBarHeight = (maxHeight * if (isCompactScreen) 0.17f else 0.16f).coerceIn(108.dp, 148.dp), contentBottomPadding = if (isCompactScreen) 0.dp else 4.dp, browserBarHeight = if (isCompactScreen) 10.dp else 12.dp, browserBarBottomPadding = if (isCompactScreen) 12.dp else 16.dp, searchBarTopInset = if (isCompactScreen) 28.dp else 42.dp)
    val rawBooks = categoryLabels.value[categoryKey].orEmpty()
    val currentBooks = if (categoryKey == "recommend") {
        val coverVerifiedTitles = LinkedHashSet<String>()
        val displayBooks = displayableBooks(rawBooks)
        // 本地封面已缓存且尺寸足够的书排在前面，其余有封面的书随后
        val mergedBooks = displayBooks.filter { hasCover(it) && it.localCoverCached && it.localCoverWidth >= 160 && it.localCoverHeight >= 220 } + displayBooks.filter { hasCover(it) }
        // distinctBy keeps the first copy of each dedupKey, so a book in both filtered lists keeps
        // its earlier cached-cover position.
        val uniqueBooks = mergedBooks.distinctBy(::dedupKey)
        // A normalized title of two or more characters passes only when add returns true, so later
        // books with that title are dropped; shorter titles always pass.
        val diverseBooks = uniqueBooks.filter { val title = normalizeTitle(it.title); title.length < 2 || coverVerifiedTitles.add(title) }
        diverseBooks
    } else { displayableBooks(rawBooks) }
    val searchKeyword = selectedSource.value.trim()
    // Any non-blank text after trimming switches to the search view.
    if (searchKeyword.length >= 1) {
        searchBox(selectedTab, onSectionAction, searchInput.value, remember { { value: String -> searchInput.value = value } }, metrics)
        Column(modifier = Modifier.padding(top = if (isCompactScreen) 116.dp else 126.dp)) {
            // The loader shows only while searching with no results yet; once any result arrives,
            // results are shown.
            if (isSearching.value && searchResults.value.isEmpty()) {
                SearchLoading(metrics)
            } else {
                SearchResults(searchResults.value, onBookClick, metrics)
            }
        }
    } else if (isLoading.value && categoryLabels.value.isEmpty() && currentBooks.isEmpty()) {
        BookstoreEmpty()
    } else {
        val onSearchInputChange = remember { { value: String -> searchInput.value = value } }
        // Rebuilt only when the scope or repository changes, so the feed gets the same lambda
        // across recompositions.
        val onLoadTabPage = remember(coroutineScope, repository) { { tabKey: String -> loadTabPage(tabKey, loadingTabs, coroutineScope, repository, tabPages) } }
        val tabBooks = booksByTab[homeTab?.key ?: ""] ?: emptyList()
        // A null homeTab or unknown key looks up the empty string and falls back to position 1.
        val tabPosition = tabPositions[homeTab?.key ?: ""] ?: 1
        BookstoreFeed(homeTab, sections, selectedTab, onSectionAction, searchInput.value, onSearchInputChange, currentBooks, tabPages.value, selectedFilter.value, onBookClick, navigator, onRetry, onLoadTabPage, metrics, tabBooks, tabPosition)
    }
}

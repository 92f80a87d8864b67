/*
 * Fills a lazy list for one home tab: first a single item that renders BookstoreDynamicTabContent
 * with the tab, sections and callbacks, then one HomeTabItem row per book in items. Rows are keyed
 * by homeItemKey, so rows can keep their state when the list changes.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfigTab
import java.util.ArrayList

class HomeTabListBuilder(
    private val items: ArrayList<BookSummary>,
    private val titles: List<BookSummary>,
    private val tabList: List<BookSummary>,
    private val headerContent: (BookSummary) -> Unit,
    private val listState: BookstoreMetrics,
    private val scrollState: State<Boolean>,
    private val footerContent: (String) -> Unit,
    private val tab: HomeConfigTab,
    private val sections: List<HomeConfigTab>,
    private val tabTitle: String,
    private val emptyContent: (String) -> Unit,
    private val spacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(m2: LazyListScope) {
        // The header is one item that stays first, above every book row.
        m2.item {
            with(BookstoreDynamicTabContent(
                titles,
                tabList,
                headerContent,
                listState,
                scrollState,
                footerContent,
                tab,
                sections,
                tabTitle,
                emptyContent,
                spacing
            )) { invoke() }
        }
        // Each key comes from homeItemKey, so it must be unique across items. Compose rejects
        // duplicate keys in a lazy list.
        m2.items(
            items,
            key = { item -> homeItemKey(item) }
        ) { item ->
            HomeTabItem(item, listState, headerContent)
        }
    }
}

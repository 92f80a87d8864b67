package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.priratra.chengziqipao.HomeConfigTab
import java.util.ArrayList

/**
 * Builds the lazy list: one header item, followed by one row per entry in items.
 */
class HomeTabListBuilder(
    private val items: ArrayList<Any?>,
    private val titles: List<Any?>,
    private val tabList: List<Any?>,
    private val headerContent: (Any?) -> Unit,
    private val listState: LayoutConfig,
    private val scrollState: State<Any?>,
    private val footerContent: (Any?) -> Unit,
    private val tab: HomeConfigTab,
    private val sections: List<Any?>,
    private val tabTitle: String,
    private val emptyContent: (Any?) -> Unit,
    private val spacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(m2: LazyListScope) {
        m2.item {
            HomeTabHeader(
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
            )
        }
        // homeItemKey must return a unique key for every item, because duplicate keys make the
        // lazy list throw.
        m2.items(
            items,
            key = { item -> homeItemKey(item) }
        ) { item ->
            HomeTabItem(item, listState, headerContent)
        }
    }
}

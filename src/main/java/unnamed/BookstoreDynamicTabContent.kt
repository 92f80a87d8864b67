/*
 * Renders one lazy-list item for a dynamic bookstore tab as a green vertical-gradient box. A
 * full-bleed banner carousel fills the box, and the tab chrome and a spacer are stacked on top of
 * it. The constructor only stores the inputs. Drawing happens when the instance is invoked inside
 * a LazyItemScope. The Column sets the box height, because the carousel only matches the parent
 * size and does not measure its own.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.HomeConfigTab

class BookstoreDynamicTabContent(
    val books: List<BookSummary>,
    val summaries: List<BookSummary>,
    val onItemClick: (BookSummary) -> Unit,
    val style: BookstoreMetrics,
    val isLoading: State<Boolean>,
    val onTabClick: (String) -> Unit,
    val tab: HomeConfigTab,
    val tabs: List<HomeConfigTab>,
    val tabId: String,
    val onRetry: (String) -> Unit,
    val spacing: Float
) {
    /**
     * As an extension on LazyItemScope, this can only be called from the content of a lazy list
     * item.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF08C576),
                            Color(0xFF41DFA5),
                            Color(0xFF9BE9CD)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // With matchParentSize the carousel takes the Box size after the Column is measured,
            // so it never sets the height. Only the first summary is featured, and that value is
            // null when summaries is empty.
            fullBleedBannerCarousel(
                books = books,
                featured = summaries.firstOrNull(),
                onItemClick = onItemClick,
                style = style,
                modifier = Modifier.matchParentSize(),
                extendBehindHeader = true
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Box draws later children above earlier ones, so the chrome sits over the
                // carousel, and the selected tab is identified by tabId.
                dynamicChrome(
                    isLoading = isLoading,
                    onTabClick = onTabClick,
                    title = tab.title,
                    tabs = tabs,
                    selectedTabId = tabId,
                    onRetry = onRetry,
                    style = style,
                    transparentBackground = true
                )
                // The height is the sum of two values in dp, for example 12 + 8 gives 20.dp. This
                // also grows the area the carousel fills behind it.
                Spacer(modifier = Modifier.height((style.categoryTopPadding + spacing).dp))
            }
        }
    }
}

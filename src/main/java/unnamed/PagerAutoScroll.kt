package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

internal class PagerAutoScroll(private val kind: Int, private val items: ArrayList<Any?>, private val pagerState: PagerState) {

    // Advances to the next page every 3.5 seconds, wrapping around, while there is more than one item
    suspend operator fun invoke() {
        // The size is checked again each cycle, so scrolling stops once one item remains.
        while (items.size > 1) {
            delay(3500L)
            // With 3 items, page 2 wraps to page 0.
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % items.size)
        }
    }
}

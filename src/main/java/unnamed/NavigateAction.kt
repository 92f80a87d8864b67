/*
 * Runs one of two screen switches as a no-argument callback; the four untyped slots are cast to
 * the states each kind needs. Kind 0 sets the root screen to LoadingState, then sets the tab, then
 * increments the counter. Any other kind first records the detail screen to return to, then points
 * the root screen at the reader.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary

/**
 * Two navigations of the scaffold (AppScaffoldContent2). Kind 0 (the welfare page's back, with
 * the tab to return to, the root screen, the selected tab and the gate refresh counter): the main
 * screen on that tab, and the counter bumped so the gate URLs are fetched again. Kind 1 (a welfare
 * book's read button, with the book, the store, the return screen and the root screen): the web
 * reader on the book, returning to the book's detail.
 */
class NavigateAction(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Only 0 is tested, so every other kind value takes the reader branch.
        when (kind) {
            0 -> {
                val screen = second as MutableState<Any?>
                val selectedTab = third as MutableState<Any?>
                val refreshCounter = fourth as MutableState<Int>
                screen.value = LoadingState
                selectedTab.value = first as TabType
                // Incrementing rather than assigning always yields a new value, so the change is
                // seen even when the tab is the same (for example, 3 becomes 4).
                refreshCounter.value = refreshCounter.value + 1
            }
            else -> {
                // Slot use differs by kind: here second is not read, third is the return screen
                // and fourth is the root screen.
                val book = first as BookSummary
                val previousScreen = third as MutableState<Any?>
                val screen = fourth as MutableState<Any?>
                previousScreen.value = WelfareProductState(book)
                // The reader gets a copy marked as a welfare reading, as the welfare page's own
                // opens do.
                screen.value = ReaderPreviewState(book.copy(type = "reading", source = "welfare"))
            }
        }
    }
}

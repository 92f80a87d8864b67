/*
 * Empties both book lists, writes the emptied lists to the store, then sets all three screen
 * states to LoadingState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary

/**
 * The settings page's clear button (AppScaffoldContent2): empties the reading history and the
 * shelf, in memory and in the store, and points the screens kept to return to (which may show a
 * cleared book) back at the main screen before leaving the settings for it.
 */
class SettingsAction(
    val recentBooks: SnapshotStateList<BookSummary>,
    val libraryStore: LibraryStore,
    val shelfBooks: SnapshotStateList<BookSummary>,
    val returnScreen: MutableState<*>,
    val previousScreen: MutableState<*>,
    val screen: MutableState<ReaderState>,
) : () -> Unit {
    /**
     * The two return states are typed MutableState<*>, so they are cast before LoadingState can be
     * assigned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        recentBooks.clear()
        shelfBooks.clear()
        // Saving comes after clearing, so the store receives the empty lists; saving first would
        // write the old books back.
        libraryStore.saveHistory(recentBooks)
        libraryStore.save(shelfBooks)
        (returnScreen as MutableState<Any?>).value = LoadingState
        (previousScreen as MutableState<Any?>).value = LoadingState
        // The current screen is set last, after both kept screens already point at LoadingState.
        screen.value = LoadingState
    }
}

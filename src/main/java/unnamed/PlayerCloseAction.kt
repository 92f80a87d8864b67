/*
 * Saves the current book's position to history, bumps a version counter, then switches the root
 * screen to the loading state. With no current book, only the screen switch happens.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/**
 * The player screen's collapse ("返回"): keeps the position in the history and goes back to the
 * main screen; playback goes on (the floating player leads back).
 */
class PlayerCloseAction(
    private val episodeRepository: EpisodeRepository,
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val currentBook: MutableState<BookSummary?>,
    private val currentEpisode: MutableState<Episode?>,
    private val historyVersion: MutableState<*>,
    private val screen: MutableState<ReaderState>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val book = currentBook.value
        if (book != null) {
            // Without a player the position is recorded as 0, while the duration still comes from
            // the repository.
            val position = episodeRepository.player?.currentPosition ?: 0L
            BookDetailUtils.recordHistory(
                recentBooks, libraryStore, shelfBooks, book, currentEpisode.value, position, episodeRepository.duration()
            )
            val version = historyVersion as MutableState<Any?>
            // The counter is untyped, so a null or non-number value counts as 0 and becomes 1.
            version.value = ((version.value as? Number)?.toInt() ?: 0) + 1
        }
        screen.value = LoadingState
    }
}

/*
 * Chooses between unlocking and opening when a book is read. A non-null episode that
 * isUnlockRequired flags goes to requestUnlock with the mode "read" and the unlock states, and
 * nothing more happens. Otherwise a new ProgressUpdater is built on each call over the recent
 * list, library store and shelf, and is called with the book, the episode and 0. A null episode
 * skips the lock check entirely.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.AdManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/**
 * "Read" on a reading book's detail (SecondaryScreens.ReaderBookScreen): called with the book and
 * the chapter to open. A locked chapter goes to the unlock dialog; else ProgressUpdater reads from
 * there (progress, history, shelf, then the reader).
 */
class ReadAction(
    private val current: AudioState,
    private val unlockBookState: MutableState<*>,
    private val unlockEpisodeState: MutableState<*>,
    private val unlockPriceState: MutableState<*>,
    private val unlockModeState: MutableState<*>,
    private val unlockDialogVisible: MutableState<Boolean>,
    private val recentBooks: SnapshotStateList<BookSummary>,
    private val libraryStore: LibraryStore,
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val previousScreen: MutableState<*>,
    private val screen: MutableState<ReaderState>,
    private val adManager: AdManager,
    scope: CoroutineScope,
) : (BookSummary, Episode?) -> Unit {
    override fun invoke(book: BookSummary, episode: Episode?) {
        // A locked chapter opens only through the unlock dialog, after its rewarded ad.
        if (episode != null && isUnlockRequired(book, episode)) {
            requestUnlock(book, episode, "read", unlockBookState, unlockEpisodeState, unlockPriceState, unlockModeState, unlockDialogVisible, adManager)
            return
        }
        // screen fills both the first and the last state slot of ProgressUpdater; the unchecked
        // casts only widen the state types and are not checked at run time.
        @Suppress("UNCHECKED_CAST")
        ProgressUpdater(recentBooks, libraryStore, shelfBooks, screen as MutableState<Any?>, previousScreen as MutableState<Any?>, screen as MutableState<Any?>)(book, episode, 0)
    }
}

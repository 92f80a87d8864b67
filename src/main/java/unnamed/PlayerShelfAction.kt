/*
 * Toggles the book on the shelf list. If any entry has the book's id, all such entries are removed
 * and the list is saved. Otherwise a copy is put first and the list is saved. The copy is stamped
 * with the current time, the playing episode's title, id and source page, and the player's
 * position, and keeps the book's own values where no episode or player exists.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/** The player's "加入书架"/"已加入" (kind 0): adds the book (with the episode playing) to the shelf, or removes it. */
class PlayerShelfAction(
    private val shelfBooks: SnapshotStateList<BookSummary>,
    private val book: BookSummary,
    private val episodeRepository: EpisodeRepository,
    private val libraryStore: LibraryStore,
    private val tracker: Any?,
    private val currentEpisode: MutableState<Episode?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // removeAll returns true only when something was removed, so a book already on the shelf
        // is taken off and the method stops there.
        if (shelfBooks.removeAll { it.id == book.id }) {
            libraryStore.saveLibrary(shelfBooks)
            return
        }
        val episode = currentEpisode.value
        shelfBooks.add(0, book.copy(
            favoritedAtMillis = System.currentTimeMillis(),
            lastEpisodeTitle = episode?.title ?: book.lastEpisodeTitle,
            lastEpisodeId = episode?.id ?: book.lastEpisodeId,
            lastEpisodeSourcePageUrl = episode?.sourcePageUrl ?: book.lastEpisodeSourcePageUrl,
            lastPlaybackPositionMs = episodeRepository.player?.currentPosition ?: book.lastPlaybackPositionMs,
        ))
        libraryStore.saveLibrary(shelfBooks)
    }
}

package unnamed

import com.priratra.chengziqipao.BookDetail
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

// Passes the book (kinds 0 and 3 mark it as being read) and the episode to the callback.
class EpisodeSelectAction(val callback: (BookSummary, Episode) -> Unit, val detail: BookDetail, val episode: Episode, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        // Kinds 1 and 2 keep the type toSummary gives. Kind 0 and every other kind overwrite it
        // with "reading".
        when (kind) {
            0 -> callback.invoke(BookKeys.toSummary(detail).copy(type = "reading"), episode)
            1 -> callback.invoke(BookKeys.toSummary(detail), episode)
            2 -> callback.invoke(BookKeys.toSummary(detail), episode)
            else -> callback.invoke(BookKeys.toSummary(detail).copy(type = "reading"), episode)
        }
        return Unit
    }
}


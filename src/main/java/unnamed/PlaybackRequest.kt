/*
 * Declares the request that carries a read-aloud start, the holder interface that receives one,
 * and a global mutable holder slot that starts as null. handlePlayRequest is a suspend function,
 * so a holder must be called from a coroutine.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

/** One read-aloud start (StartListeningCoroutine): the book, its chapters, the chapter to read, its text and the character to start at. */
class PlaybackRequest(val book: BookSummary, val episodes: List<Episode>, val startIndex: Int, val textToSpeak: String, val startCharOffset: Int)

/** A listen session shared across screens that takes read-aloud starts on its own scope. */
interface SharedPlaybackHolder {
    val scope: CoroutineScope
    suspend fun handlePlayRequest(request: PlaybackRequest)
}

/** The shared listen session, when one is kept; none is in this app, so startListening starts the reading itself. */
var sharedHolder: SharedPlaybackHolder? = null

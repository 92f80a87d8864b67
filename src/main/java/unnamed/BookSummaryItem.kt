/*
 * Renders one lazy-list item as a centred column: the book cover, title, subtitle, an episode
 * count and a single full-width button. It is invoked with the item scope, the composer and change
 * flags, and it either runs its content or lets the composer skip the group when nothing changed.
 * Colours arrive as Longs and are reinterpreted as packed Compose colour values. The button starts
 * reading when startReadingAction is set; otherwise it runs a remembered handler built from the
 * listen callbacks, the summary, the episode list and the coroutine scope.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import kotlinx.coroutines.CoroutineScope

// List item with the cover, title, subtitle, episode count and the read/listen button.
class BookSummaryItem(
    val summary: BookSummary,
    val titleColor: Long,
    val descriptionColor: Long,
    val episodes: List<*>,
    val startReadingAction: (() -> Unit)?,
    val listenAction: ((BookSummary, List<Episode>, Int) -> Unit)?,
    val listenHost: CoroutineScope,
    val listenState: ((BookSummary, List<Episode>, Int, String?) -> Unit)?
) : Function3<Any?, Any?, Any?, Any?> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as LazyItemScope
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // With changed = 16, 16 and 0x11 is 16, so the first argument is false and the composer
        // may skip to the group end below. With changed = 17 the result is 17 and the content
        // runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The trace start here and the trace end below are each guarded by isTraceInProgress,
            // so no trace events are emitted while tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(-379742576, changed, -1,
                        "com.priratra.chengziqipao.CrawlerAudioBookDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SecondaryScreens.kt:256)")
            }
            invokeComposable({
                Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {
                    BookCover(summary, Modifier.size(160.dp, 213.dp), false)
                    Spacer(Modifier.height(20.dp))
                    val title = summary.title
                    // Color(ULong) takes the raw packed colour value, so titleColor must hold such
                    // a value (as from Color.value), not a 0xAARRGGBB Int; the same applies to
                    // descriptionColor.
                    Text(title, color = Color(titleColor.toULong()), fontSize = 24.sp, fontWeight = FontWeight.Black, overflow = TextOverflow.Ellipsis, maxLines = 2)
                    Spacer(Modifier.height(6.dp))
                    val subtitle = BookKeys.subtitleOf(summary)
                    Text(subtitle, color = Color(descriptionColor.toULong()), fontSize = 15.sp)
                    Spacer(Modifier.height(4.dp))
                    val chapters = episodes
                    // Shows the size of the episode list; for example, 12 episodes gives
                    // 共12集（外部源）.
                    Text("共${chapters.size}集（外部源）", color = Color(descriptionColor.toULong()), fontSize = 13.sp)
                    Spacer(Modifier.height(22.dp))
                    val start = startReadingAction
                    // A reading action wins over listening.
                    if (start != null) {
                        PrimaryButton("开始阅读", start, Modifier.fillMaxWidth())
                    } else {
                        val listen = listenAction
                        val host = listenHost
                        val state = listenState
                        // remember is keyed on all five inputs, so the handler is rebuilt only
                        // when one of them changes; otherwise the button keeps the same instance
                        // across recompositions.
                        val listenHandler = remember(listen, summary, chapters, host, state) { BookActionLambda(listen, summary, chapters, host, state, 1) }
                        PrimaryButton("开始听书", listenHandler, Modifier.fillMaxWidth())
                    }
                }
            }, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

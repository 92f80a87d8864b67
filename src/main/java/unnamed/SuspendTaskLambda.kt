/*
 * Runs one of several small coroutine tasks, chosen by kind: preloading cover images, fetching
 * pages, loading episodes on the IO dispatcher, forwarding an event or flow collector, running a
 * progress handler, loading audio, scrolling a list to its end, or emitting a value. The types of
 * data, arg and the receiver depend on the branch, and each branch casts them, so a wrong pairing
 * throws ClassCastException. Kinds 1 and 6 return the result of their call; the others return Unit
 * or raise an error.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.backgroundImageUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class SuspendTaskLambda(private val kind: Int, private val data: Any, private val arg: Any) {

    suspend operator fun invoke(receiver: Any): Any? {
        when (kind) {
            0 -> {
                // Unlike kind 8, the chapter list comes wrapped in a CoroutineRef and is read from
                // its value.
                val ref = arg as CoroutineRef
                // Preloading is best effort; failures are ignored
                try {
                    val urls = backgroundImageUrls(ref.value as ChapterList)
                    CoverCache.preloadCovers(urls)
                } catch (e: Throwable) { }
                return Unit
            }
            1 -> {
                val bl = data as List<Int>
                val repo = arg as BookRepository
                return ChapterCache.fetchPages(FetchPageCoroutine(bl, repo))
            }
            2 -> {
                val repo = data as BookRepository
                val target = arg as MutableState<List<Episode>>
                val result = withContext(Dispatchers.IO, BookstoreWarmupCoroutine(repo))
                // An empty result leaves the existing state unchanged, so it never clears episodes
                // that are already shown.
                if (result.isNotEmpty()) {
                    val lbs = categoryLabels
                    target.value = result
                }
                return Unit
            }
            3 -> {
                val repo = arg as Repository
                repo.handleEvent(receiver as EventReceiver)
                return Unit
            }
            4 -> {
                val loader = arg as Loader
                loader.load(receiver as FlowCollector<Any?>)
                return Unit
            }
            5 -> {
                val controller = arg as ProgressController
                // An inactive controller returns before the handler is called, so the flag check
                // below does not run.
                if (!controller.isActive()) return Unit
                val flag = AdFlag()
                val handler = controller.handler
                val progress = controller.progress
                val overlay = ProgressFlowWrapper(progress, true)
                val collector = ProgressCollector(flag)
                // The handler gets a flow that joins the progress wrapper with a collector built
                // around flag, which is checked after the handler returns.
                val flow = CombinedFlow(overlay, collector)
                handler(flow)
                // The handler has to consume the progress flow to completion
                if (flag.done) {
                    return Unit
                } else {
                    error("You must collect the progress flow")
                }
            }
            6 -> {
                return EpisodeLoader.loadAudio(data as BookSummary, arg as Episode)
            }
            7 -> {
                val list = arg as List<*>
                val listState = data as androidx.compose.foundation.lazy.LazyListState
                // Targets the last index, clamped at 0 for an empty list: size 5 gives 4, size 0
                // gives -1, which becomes 0.
                val i = list.size - 1
                val i1 = if (i < 0) 0 else i
                listState.animateScrollToItem(i1)
                return Unit
            }
            8 -> {
                val os = arg as ChapterList
                // Preloading is best effort; failures are ignored
                try {
                    val urls = backgroundImageUrls(os)
                    CoverCache.preloadCovers(urls)
                } catch (e: Throwable) { }
                return Unit
            }
            else -> {
                // Any other kind emits the receiver into the collector held in arg.
                val collector = arg as FlowCollector<Any?>
                collector.emit(receiver)
                return Unit
            }
        }
    }
}

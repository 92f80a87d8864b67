/*
 * Handles a chapter tap in the reader drawer. It closes all drawers, resets the progress state to
 * 0, stores the tapped item, moves the adapter's highlight and tells the reader to open that
 * chapter. The secondary constructor gives the three states it is not passed fresh local ones, so
 * the listener's writes to those states go nowhere else.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** LoadBookCoroutine's name for the drawer's chapter tap. */
typealias EpisodeItemClickListener = ChapterClickListener

/** A tap on a chapter in the reader drawer: closes the drawer and opens that chapter at its first page. */
class ChapterClickListener(
    private val drawer: ReaderRootView,
    private val chapters: List<*>,
    private val progressState: MutableState<Int>,
    private val readerState: MutableState<ReaderView?>,
    private val adapterState: MutableState<ChapterAdapter?>,
    private val clickState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
) : AdapterView.OnItemClickListener {
    /** LoadBookCoroutine's form: the book title and drawer-open states are the screen's, which a tap leaves as they are. */
    constructor(
        drawer: ReaderRootView,
        chapters: List<*>,
        readerState: MutableState<ReaderView?>,
        adapterState: MutableState<ChapterAdapter?>,
        titleState: MutableState<String?>,
        drawerOpenState: MutableState<Boolean>,
    ) : this(drawer, chapters, mutableStateOf(0), readerState, adapterState, mutableStateOf(null), mutableStateOf(null))

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        drawer.closeDrawers()
        progressState.value = 0
        // getOrNull gives null for a position outside the list instead of throwing.
        selectionState.value = chapters.getOrNull(position)
        adapterState.value?.let {
            it.selectedIndex = position
            it.notifyDataSetChanged()
        }
        // Positions are 0-based but navigateToChapter takes a 1-based chapter, so tapping the
        // first row (position 0) opens chapter 1.
        readerState.value?.navigateToChapter(position + 1)
    }
}

package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.compose.runtime.MutableState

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
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        drawer.closeDrawers()
        progressState.value = 0
        selectionState.value = chapters.getOrNull(position)
        adapterState.value?.let {
            it.selectedIndex = position
            it.notifyDataSetChanged()
        }
        readerState.value?.navigateToChapter(position + 1)
    }
}

/*
 * Backs the drawer's chapter list from a fixed list. It reuses a recycled TextView when one is
 * passed in and builds a padded one otherwise. Callers set selectedIndex and then call
 * notifyDataSetChanged, so the rows redraw with the new highlight.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** LoadBookCoroutine's name for the drawer's chapter list. */
typealias PlaylistAdapter = ChapterAdapter

/** The reader drawer's chapter list: one row per chapter title (ChapterEntry or Episode), the selected one highlighted. */
class ChapterAdapter(private val chapters: List<*>) : BaseAdapter() {
    /**
     * -1 matches no position, so no row is highlighted until a caller sets it.
     */
    var selectedIndex: Int = -1

    override fun getCount(): Int = chapters.size

    override fun getItem(position: Int): Any? = chapters[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: TextView(parent.context).apply {
            // Padding is given in dp and scaled by density: for example, 20 dp becomes 60 px at
            // density 3.
            val d = parent.resources.displayMetrics.density
            setPadding((20 * d).toInt(), (12 * d).toInt(), (12 * d).toInt(), (12 * d).toInt())
            textSize = 15f
        }
        view.text = when (val item = chapters[position]) {
            is ChapterEntry -> item.title
            is com.priratra.chengziqipao.Episode -> item.title
            else -> item.toString()
        }
        view.setTextColor(if (position == selectedIndex) 0xFFE8A33D.toInt() else Color.DKGRAY)
        return view
    }
}

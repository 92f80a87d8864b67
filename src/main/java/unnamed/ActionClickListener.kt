package unnamed

import android.view.View

/** A click that runs [action] (kind 3: the welfare WebView's close button). */
class ActionClickListener(private val kind: Int, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}

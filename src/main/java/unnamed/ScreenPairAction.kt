/*
 * One callback class for several two-value events, chosen by kind. The values arrive untyped and
 * are turned into strings, and a kind other than 2, 3 or 4 does nothing.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * The scaffold's two-argument screen callbacks (AppScaffoldContent2): the bookstore's category
 * pick (2: id, name) opens the category list; the listen/settings page's text items (3, 4:
 * title, text) open the about page with that text.
 */
class ScreenPairAction(val kind: Int, val screen: MutableState<ReaderState>) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            2 -> screen.value = CategoryState(p1.toString(), p2.toString())
            // A null text becomes "" here, while kind 2 turns a null id into the text "null"
            // through toString.
            3, 4 -> screen.value = AboutState(p1.toString(), p2?.toString() ?: "")
        }
    }
}

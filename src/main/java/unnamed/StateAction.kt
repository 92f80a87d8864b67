/*
 * Maps a kind number to one fixed state change, so one class serves many scaffold callbacks. The
 * no-argument call makes the change; the one-argument call either sets a flag to the given value
 * or falls through to that change.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * The scaffold's one-state callbacks (AppScaffoldContent2), chosen by kind: the screen kinds move
 * `state` (the root screen) to a fixed screen, the flag kinds set `state` (a Boolean state).
 * Callers call it with no argument, or with the new flag value for the flag kinds.
 */
class StateAction(val kind: Int, val state: MutableState<*>) : () -> Unit, (Any?) -> Unit {
    override fun invoke() {
        // The cast skips type checks, so the caller must pair screen kinds with the screen state
        // and flag kinds with a Boolean state.
        @Suppress("UNCHECKED_CAST")
        val target = state as MutableState<Any?>
        // Kinds not listed here change nothing.
        when (kind) {
            // Back from the category list (1), the detail screens of a bookstore or shelf book
            // (3, 4, 5), search (6) and the about page (7), and the end of the pre-ad (14): the
            // tabbed main screen, on the tab it was left on.
            1, 3, 4, 5, 6, 7, 14 -> target.value = LoadingState
            // Back from a welfare book's detail: the welfare page it was opened from.
            2 -> target.value = WelfareState
            // The shelf's search button: the search screen.
            11 -> target.value = RankingState
            // The floating player's close (8) and the unlock dialog's dismiss (9) hide them.
            8, 9 -> target.value = false
            // The bookstore shows the floating player (after a listen starts from it).
            10 -> target.value = true
        }
    }

    /** The flag kinds take the new value; the screen kinds ignore the argument. */
    override fun invoke(p1: Any?) {
        // Here p1 must be a Boolean; null or any other type fails at the cast.
        if (kind == 8 || kind == 9 || kind == 10) {
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Any?>).value = p1 as Boolean
        } else {
            invoke()
        }
    }
}

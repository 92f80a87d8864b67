/*
 * Moves a screen value between two states by kind, and falls back to the main screen when the
 * source is unset.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * The scaffold's callbacks over two screen states (AppScaffoldContent2). Kinds 0-2 go back: the
 * web reader (0) and the chapter list (2) to the screen they were opened from, the settings (1) to
 * the screen kept to return to. Kind 3 (the reading gate's exit) puts `first` (the root screen)
 * back to `second` (the screen kept to return to). Kind 4 (the floating player's open) keeps the
 * current screen in `first` and shows the player.
 */
class StatePairAction(val first: MutableState<*>, val second: MutableState<*>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val a = first as MutableState<Any?>
        val b = second as MutableState<Any?>
        when (kind) {
            // A return target that is unset goes to the main screen.
            0, 1, 2 -> b.value = a.value ?: LoadingState
            3 -> a.value = b.value ?: LoadingState
            4 -> {
                // The copy must come before the next line, or first would receive ReaderAltState
                // instead of the screen being left.
                a.value = b.value
                b.value = ReaderAltState
            }
        }
    }
}

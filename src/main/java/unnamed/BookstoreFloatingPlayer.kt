/*
 * Shows the bookstore's floating listen bar over a full-size BoxWithConstraints. The bar's saved X
 * and Y offsets are read once from a KeyValueStore into float states. Those states and the store
 * go to ListenFloatingLambda, which draws the bar inside this scope and can move and save its
 * position.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The floating listen bar over the bookstore tab: its place (kept in the bookstore store; never
 * placed yet: the bottom right) and ListenFloatingLambda's body (kind 1). Folded (![visible]) a
 * handle on the left edge opens the player ([onOpen]); unfolded, a panel the user can drag, with
 * its fold button ([onClose]).
 */
@Composable
fun BookstoreFloatingPlayer(visible: Boolean, onClose: () -> Unit, onOpen: () -> Unit, modifier: Modifier?) {
    val store = remember { KeyValueStore() }
    // Float.MAX_VALUE stands for an axis with no saved value, or one whose stored text does not
    // parse as a float. Offsets are stored as text under one key per axis.
    val offsetX = remember { mutableFloatStateOf(store.get("bookstore_listen_float_x")?.toFloatOrNull() ?: Float.MAX_VALUE) }
    val offsetY = remember { mutableFloatStateOf(store.get("bookstore_listen_float_y")?.toFloatOrNull() ?: Float.MAX_VALUE) }
    BoxWithConstraints(modifier = (modifier ?: Modifier).fillMaxSize()) {
        // The folded flag is the inverse of visible. The Y state comes before the X state in the
        // lambda's arguments. The lambda is called directly in the BoxWithConstraints scope with
        // changed flags 0, so it can read the box's constraints.
        ListenFloatingLambda(!visible, onOpen, onClose, store, offsetY, offsetX).invoke(this, currentComposer, 0)
    }
}

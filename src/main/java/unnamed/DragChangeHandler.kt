/*
 * Moves a floating bar by each drag delta. The change is consumed so that no other handler takes
 * it, and each axis is clamped to the range 0 through its maximum.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** A drag step of the floating listen bar: moves the offsets by the drag, kept within 0..max. */
class DragChangeHandler(
    private val maxX: Float,
    private val maxY: Float,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val variant: Int,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        // An offset of 10 with a drag of -25 gives -15, which is held at 0.
        offsetX.floatValue = (offsetX.floatValue + dragAmount.x).coerceIn(0f, maxX)
        offsetY.floatValue = (offsetY.floatValue + dragAmount.y).coerceIn(0f, maxY)
    }
}

package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureHandler(
    private val owner: KeyValueStore,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val maxX: Float,
    private val maxY: Float,
    private val variant: Int,
) : PointerInputEventHandler {
    // Dragging moves the offset states; when the drag ends they are handed to ScrollPositionLogger.
    override suspend fun PointerInputScope.invoke() {
        val cbX = offsetX; val cbY = offsetY
        // Both callbacks share the same two state objects, so the drag-end logger reads the
        // offsets the drag handler last wrote. Only the drag side gets the bounds.
        detectDragGestures(
            onDragEnd = ScrollPositionLogger(owner, cbX, cbY, variant),
            onDrag = DragChangeHandler(maxX, maxY, cbX, cbY, variant))
    }
}

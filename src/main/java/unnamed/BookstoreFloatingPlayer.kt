package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/**
 * The floating listen bar over the bookstore tab. [visible]: a panel the user can drag (the place
 * is kept in the bookstore store) that opens the player ([onOpen]) or folds away ([onClose],
 * "关闭"); folded, only a handle on the left edge stays, which opens the player too.
 */
@Composable
fun BookstoreFloatingPlayer(visible: Boolean, onClose: () -> Unit, onOpen: () -> Unit, modifier: Modifier?) {
    val store = remember { KeyValueStore() }
    val offsetX = remember { mutableFloatStateOf(store.get("bookstore_listen_float_x")?.toFloatOrNull() ?: -1f) }
    val offsetY = remember { mutableFloatStateOf(store.get("bookstore_listen_float_y")?.toFloatOrNull() ?: -1f) }
    BoxWithConstraints(modifier = (modifier ?: Modifier).fillMaxSize()) {
        val density = LocalDensity.current
        val panelWidth = 150.dp
        val panelHeight = 54.dp
        val handleHeight = 52.dp
        val maxX = with(density) { (maxWidth - panelWidth).coerceAtLeast(0.dp).toPx() }
        val maxY = with(density) { (maxHeight - panelHeight).coerceAtLeast(0.dp).toPx() }
        val handleMaxY = with(density) { (maxHeight - handleHeight).coerceAtLeast(0.dp).toPx() }
        // Never placed yet: the right edge, three quarters down.
        if (offsetX.floatValue < 0f) offsetX.floatValue = maxX
        if (offsetY.floatValue < 0f) offsetY.floatValue = maxY * 0.75f
        if (!visible) {
            Box(
                modifier = Modifier
                    .offset { IntOffset(0, offsetY.floatValue.coerceIn(0f, handleMaxY).roundToInt()) }
                    .width(27.dp)
                    .height(handleHeight)
                    .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                    .background(Color(0xE69A7D77))
                    .clickable(onClick = onOpen),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Rounded.KeyboardArrowRight, "展开听书悬浮窗", Modifier.size(23.dp), Color.White.copy(alpha = 0.92f))
            }
        } else {
            Row(
                modifier = Modifier
                    .offset {
                        IntOffset(
                            offsetX.floatValue.coerceIn(0f, maxX).roundToInt(),
                            offsetY.floatValue.coerceIn(0f, maxY).roundToInt()
                        )
                    }
                    .pointerInput(maxX, maxY, remember(store, maxX, maxY) { DragGestureHandler(store, offsetX, offsetY, maxX, maxY, 0) })
                    .width(panelWidth)
                    .height(panelHeight)
                    .clip(RoundedCornerShape(27.dp))
                    .background(Color(0xE69A7D77))
                    .clickable(onClick = onOpen)
                    .padding(start = 14.dp, end = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.Headphones, null, Modifier.size(24.dp), Color.White)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "听书", color = Color.White, fontSize = 15.sp, modifier = Modifier.weight(1f))
                IconButton(onClick = onClose) {
                    Icon(Icons.Rounded.Close, "关闭", Modifier.size(24.dp), Color.White.copy(alpha = 0.9f))
                }
            }
        }
    }
}

/*
 * The composable parts of the floating listen bar, plus two offset providers that place it. The
 * panel draws a fixed 150 by 54 dp pill. The providers turn mutable float offsets into integer
 * pixel offsets, clamping first, so a drag past an edge leaves the bar at that edge.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Headphones
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/** The floating listen bar's parts that ListenFloatingLambda (kind 1) lays out. */
object ListenFloatingPanels {
    /** The bar unfolded, at [modifier]'s place: headphones, 听书 and the fold button ([onClose]). */
    fun expandedPanel(onClose: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) = invokeComposable({
        // The modifier order matters. The clip comes before the background, so the fill is rounded
        // with the 27 dp radius, half of 54, and both ends are full semicircles. The padding comes
        // last, so it insets only the content.
        Row(
            modifier = modifier.width(150.dp).height(54.dp).clip(RoundedCornerShape(27.dp)).background(Color(0xE69A7D77)).padding(start = 14.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Rounded.Headphones, null, Modifier.size(24.dp), Color.White)
            Spacer(modifier = Modifier.width(8.dp))
            // Weight 1 gives the label all the width left after the icon, spacer and button, which
            // pushes the close button to the right end.
            Text(text = "听书", color = Color.White, fontSize = 15.sp, modifier = Modifier.weight(1f))
            IconButton(onClick = onClose) {
                Icon(Icons.Rounded.Close, "关闭", Modifier.size(24.dp), Color.White.copy(alpha = 0.9f))
            }
        }
    }, composer, changed)
}

/** The folded bar's handle on the left edge, at [offsetY] kept within 0..[maxY]. */
class CollapsedOffsetProvider(private val offsetY: MutableFloatState, private val maxY: Float) : (Density) -> IntOffset {
    /**
     * x is always 0, and y is clamped, then rounded. For example, -30 gives 0, 412.6 gives 400
     * when maxY is 400, and 120.5 gives 121. A negative maxY makes coerceIn throw.
     */
    override fun invoke(density: Density) = IntOffset(0, offsetY.floatValue.coerceIn(0f, maxY).roundToInt())
}

/** The unfolded bar at the offsets, each kept within 0..its maximum. The kind is the merged lambda's; 1 is the only one built. */
class FloatingOffsetProvider(
    private val maxX: Float,
    private val maxY: Float,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    kind: Int,
) : (Density) -> IntOffset {
    /**
     * Both axes are clamped before rounding, so offsets dragged outside 0..max still place the bar
     * inside; density and kind are unused.
     */
    override fun invoke(density: Density) =
        IntOffset(offsetX.floatValue.coerceIn(0f, maxX).roundToInt(), offsetY.floatValue.coerceIn(0f, maxY).roundToInt())
}

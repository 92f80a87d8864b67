/*
 * Maps one argument to a result through a branch fixed by kind, with flag changing what each
 * branch does. Kind 0 tests a Char and returns a Boolean. Kind 5 draws on a DrawScope and returns
 * Unit. Every other kind passes flag and a SemanticsPropertyReceiver to a helper and returns its
 * result. The argument must have the type its branch casts to, or the cast throws
 * ClassCastException.
 */
package unnamed

import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TimePickerKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp

class KindedLambda(
    private val flag: Boolean,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Characters allowed in a value quoted with ' (flag) or " (no flag)
                val c = p1 as Char
                // For example, flag true accepts 'a' and '"' but rejects '\'', '&' and NUL.
                return c != '\u0000' && c != '&' && (if (flag) c != '\'' else c != '"')
            }

            1 -> {
                return ListItemKt.l(flag, p1 as SemanticsPropertyReceiver)
            }

            2 -> {
                return ListItemKt.q(flag, p1 as SemanticsPropertyReceiver)
            }

            3 -> {
                return ListItemKt.m(flag, p1 as SemanticsPropertyReceiver)
            }

            4 -> {
                return ListItemKt.N(flag, p1 as SemanticsPropertyReceiver)
            }

            5 -> {
                val p1Arc = p1 as DrawScope
                with(p1Arc) {
                    // The false values mirror the true ones about the vertical axis: -70 reflects
                    // to 180 - (-70) = 250, which is -110, and the sweep turns the other way.
                    // drawArc spans the whole DrawScope size.
                    val sweep = if (flag) 285f else -285f
                    val start = if (flag) -70f else -110f
                    val color = Color(0xFF1D1D22)
                    val stroke = Stroke(
                        width = 3.4f.dp.toPx(),
                        cap = StrokeCap.Round
                    )
                    p1Arc.drawArc(color, start, sweep, false, style = stroke)

                    // dir flips the horizontal offsets so the triangle mirrors along with the arc.
                    // With flag true and a width of 100 px, the tip sits at x 80 and the other
                    // corners 8 dp and 2 dp to its left.
                    val cx = if (flag) p1Arc.size.width * 0.8f else p1Arc.size.width * 0.2f
                    val cy = p1Arc.size.height * 0.22f
                    val dir = if (flag) 1f else -1f

                    val path = Path()
                    path.moveTo(cx, cy)
                    path.lineTo(cx - 8.dp.toPx() * dir, cy - 1.dp.toPx())
                    path.lineTo(cx - 2.dp.toPx() * dir, 7.dp.toPx() + cy)
                    path.close()

                    p1Arc.drawPath(path, Color(0xFF1D1D22))
                }
                return Unit
            }

            else -> {
                return TimePickerKt.b0(flag, p1 as SemanticsPropertyReceiver)
            }
        }
    }
}

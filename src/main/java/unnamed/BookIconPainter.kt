/*
 * Draws one of four stroked outline icons into a Compose DrawScope, chosen by the ordinal of the
 * icon type. BookIconPainter holds the colours, the icon type and whether to paint a filled
 * background disc, and its invoke receives the scope as an untyped argument. Positions are
 * fractions of the scope's width and height, so a non-square area stretches the icon, while circle
 * radii are fractions of the smaller side. Stroke width and corner radii are dp values converted
 * to pixels through the scope's density. The optional disc is painted first so the outline lands
 * on top of it.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Implements the untyped function type (Any?) -> Any? so an instance can be passed wherever such a
 * draw callback is expected; all four properties are read on each call.
 */
class BookIconPainter(
    val drawBackground: Boolean,
    val backgroundColor: Color,
    val iconType: TabType,
    val strokeColor: Color
) : (Any?) -> Any? {
    /**
     * Returns Unit once an icon is drawn; an icon type with no branch throws NoWhenBranchMatchedException. The argument
     * must be a DrawScope, or the cast throws ClassCastException.
     */
    override fun invoke(drawScope: Any?): Any? {
        val drawScope2: DrawScope = drawScope as DrawScope
        val width = drawScope2.size.width
        val height = drawScope2.size.height
        val smallerSide = min(width, height)
        // The stroke is thicker when a background disc is drawn; the same dp value is reused for
        // every drawLine call so lines match the outlined shapes.
        var strokeWidth = if (drawBackground) 2.2f else 1.65f
        // Round caps and joins soften the corners where bezier curves meet straight segments and
        // at open line ends.
        val drawStyle = Stroke(
            width = with(drawScope2) { strokeWidth.dp.toPx() },
            cap = StrokeCap.Round,
            join = StrokeJoin.Round
        )
        // This 3dp radius is used by the rectangles of ordinals 1 and 2, except the two upper
        // rectangles of ordinal 2, which get their own 6dp radius.
        val cornerRadius = CornerRadius(
            with(drawScope2) { 3.0f.dp.toPx() },
            with(drawScope2) { 3.0f.dp.toPx() }
        )
        // The radius is 0.48 of the smaller side, so the disc fits inside the area; for a 48x40
        // area it is 19.2px, centred at (24, 20).
        if (drawBackground) {
            drawScope2.drawCircle(
                this.backgroundColor,
                smallerSide * 0.48f,
                Offset(width * 0.5f, height * 0.5f)
            )
        }
        // Each branch works in fractions of width and height: on a 100x100 area, 0.18 of the width
        // is 18px.
        when (iconType.ordinal) {
            0 -> {
                val path = Path()
                // Left outline runs from (18, 25) on a 100x100 area, curves up to the centre top
                // at (50, 30), follows the centre down to (50, 78), then curves back out to (18,
                // 74) before close() joins the start.
                path.moveTo(width * 0.18f, height * 0.25f)
                path.quadraticBezierTo(
                    x1 = width * 0.34f,
                    y1 = height * 0.18f,
                    x2 = width * 0.5f,
                    y2 = height * 0.3f
                )
                path.lineTo(width * 0.5f, height * 0.78f)
                path.quadraticBezierTo(
                    x1 = width * 0.34f,
                    y1 = height * 0.66f,
                    x2 = width * 0.18f,
                    y2 = height * 0.74f
                )
                path.close()
                val path2 = Path()
                // Mirrors the left outline about the vertical centre, since each x is 1 minus its
                // counterpart (0.82 for 0.18, 0.66 for 0.34), so both outlines share the centre
                // edge.
                path2.moveTo(width * 0.82f, height * 0.25f)
                path2.quadraticBezierTo(
                    x1 = width * 0.66f,
                    y1 = height * 0.18f,
                    x2 = width * 0.5f,
                    y2 = height * 0.3f
                )
                path2.lineTo(width * 0.5f, height * 0.78f)
                path2.quadraticBezierTo(
                    x1 = width * 0.66f,
                    y1 = height * 0.66f,
                    x2 = width * 0.82f,
                    y2 = height * 0.74f
                )
                path2.close()
                drawScope2.drawPath(
                    path, this.strokeColor,
                    style = drawStyle
                )
                drawScope2.drawPath(
                    path2, this.strokeColor,
                    style = drawStyle
                )
                // Redraws the shared centre edge as its own round-capped line, at the same width
                // as the path strokes.
                drawScope2.drawLine(
                    this.strokeColor,
                    Offset(width * 0.5f, height * 0.3f),
                    Offset(width * 0.5f, height * 0.78f),
                    with(drawScope2) { strokeWidth.dp.toPx() },
                    StrokeCap.Round
                )
            }
            1 -> {
                val topYPx: Float = height * 0.25f
                // heightPx is 0.49 of the height; the first rectangle starts 0.07 lower at 0.32,
                // so it ends at 0.81, the same bottom as the middle rectangle (0.25 + 0.56).
                val heightPx: Float = (height * 0.56f) - (height * 0.07f)
                drawScope2.drawRoundRect(
                    this.strokeColor,
                    Offset(width * 0.24f, topYPx + (height * 0.07f)),
                    Size(width * 0.15f, heightPx),
                    cornerRadius,
                    drawStyle
                )
                // The three rectangles span 0.24–0.39, 0.43–0.61 and 0.65–0.79 of the width,
                // leaving 0.04-wide gaps between them.
                drawScope2.drawRoundRect(
                    this.strokeColor,
                    Offset(width * 0.43f, topYPx),
                    Size(width * 0.18f, height * 0.56f),
                    cornerRadius,
                    drawStyle
                )
                // Starting 0.14 lower at 0.39 and shortened by the same amount, the third
                // rectangle also ends at 0.81, so all three bottoms line up.
                val thirdInset: Float = height * 0.14f
                drawScope2.drawRoundRect(
                    this.strokeColor,
                    Offset(width * 0.65f, topYPx + thirdInset),
                    Size(width * 0.14f, (height * 0.56f) - thirdInset),
                    cornerRadius,
                    drawStyle
                )
                // This short bar sits inside the middle rectangle, from 0.47 to 0.56 of the width,
                // within its 0.43–0.61 span.
                val upperMarkY: Float = height * 0.39f
                drawScope2.drawLine(
                    this.strokeColor,
                    Offset(width * 0.47f, upperMarkY),
                    Offset(width * 0.56f, upperMarkY),
                    with(drawScope2) { strokeWidth.dp.toPx() },
                    StrokeCap.Round
                )
                // This bar sits inside the third rectangle, at 0.52 of the height, which lies
                // between its top at 0.39 and bottom at 0.81.
                val lowerMarkY: Float = height * 0.52f
                drawScope2.drawLine(
                    this.strokeColor,
                    Offset(width * 0.68f, lowerMarkY),
                    Offset(width * 0.75f, lowerMarkY),
                    with(drawScope2) { strokeWidth.dp.toPx() },
                    StrokeCap.Round
                )
            }
            2 -> {
                // The box spans 0.23–0.77 of the width and 0.48–0.81 of the height; the vertical
                // and horizontal lines below reuse these edges.
                val x: Float = width * 0.23f
                val topY: Float = height * 0.48f
                drawScope2.drawRoundRect(
                    this.strokeColor,
                    Offset(x, topY),
                    Size(width * 0.54f, height * 0.33f),
                    cornerRadius,
                    drawStyle
                )
                drawScope2.drawLine(
                    this.strokeColor,
                    Offset(width * 0.5f, topY),
                    Offset(width * 0.5f, height * 0.81f),
                    with(drawScope2) { strokeWidth.dp.toPx() },
                    StrokeCap.Round
                )
                // The horizontal line crosses the full box width at 0.6 of the height, meeting the
                // vertical centre line.
                drawScope2.drawLine(
                    this.strokeColor,
                    Offset(x, height * 0.6f),
                    Offset(width * 0.77f, height * 0.6f),
                    with(drawScope2) { strokeWidth.dp.toPx() },
                    StrokeCap.Round
                )
                // Larger corners make the two upper shapes rounder than the 3dp box below them.
                val searchCornerRadius = CornerRadius(
                    with(drawScope2) { 6.0f.dp.toPx() },
                    with(drawScope2) { 6.0f.dp.toPx() }
                )
                val drawStyle2 = drawStyle
                // Two equal rectangles side by side, 0.31–0.50 and 0.50–0.69 of the width, meet at
                // the centre line; their bottom at 0.46 stops just above the box top at 0.48.
                val topY2: Float = height * 0.28f
                val elementWidth: Float = width * 0.19f
                val elementHeight: Float = height * 0.18f
                drawScope2.drawRoundRect(
                    this.strokeColor,
                    Offset(width * 0.31f, topY2),
                    Size(elementWidth, elementHeight),
                    searchCornerRadius,
                    drawStyle2
                )
                drawScope2.drawRoundRect(
                    this.strokeColor,
                    Offset(width * 0.5f, topY2),
                    Size(elementWidth, elementHeight),
                    searchCornerRadius,
                    drawStyle2
                )
            }
            3 -> {
                val center = Offset(width * 0.5f, height * 0.52f)
                // Spokes run from branchLength to radius, outside the larger circle of 0.27; with
                // a smaller side of 100px each spoke goes from 32px to 39px from the centre.
                val radius = smallerSide * 0.39f
                val branchLength = smallerSide * 0.32f
                val segments = 8
                for (index in 0 until segments) {
                    // one spoke every quarter of PI, from the inner ring outwards
                    val segmentAngle = (index * 0.7853981633974483).toFloat()
                    val startPoint = Offset(
                        x = (cos(segmentAngle) * branchLength) + center.x,
                        y = center.y + (branchLength * sin(segmentAngle))
                    )
                    val endPoint = Offset(
                        x = center.x + (cos(segmentAngle) * radius),
                        y = center.y + (radius * sin(segmentAngle))
                    )
                    drawScope2.drawLine(
                        this.strokeColor,
                        startPoint,
                        endPoint,
                        with(drawScope2) { strokeWidth.dp.toPx() },
                        StrokeCap.Round
                    )
                }
                // Two concentric rings at the same centre as the spokes, 0.27 and 0.095 of the
                // smaller side.
                drawScope2.drawCircle(
                    this.strokeColor,
                    smallerSide * 0.27f,
                    center,
                    style = drawStyle
                )
                drawScope2.drawCircle(
                    this.strokeColor,
                    smallerSide * 0.095f,
                    center,
                    style = drawStyle
                )
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
        // Unit is returned because the function type's result is Any?.
        return Unit
    }
}

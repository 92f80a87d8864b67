/*
 * Static helpers, each running a short fixed sequence of calls: PathBuilder command chains, one
 * multiply-add hash step, string building, a two-entry map fill, an inspector property set, a
 * canvas restore and a debug log. They share no state. Helpers given a PathBuilder or
 * StringBuilder append to that object, so earlier contents are kept and the order of calls sets
 * the order of commands or text.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import java.util.HashMap;
import java.util.List;

public abstract class StringFormatter {
    /**
     * Moves to (f, f2), draws a line f3 across from there, then draws down to absolute y f4. For
     * example, (0, 0, 10, 5) ends at (10, 5).
     */
    public static void moveHRelV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * Draws a line to (f, f2), then to y f3, then to x f4, and closes back to the start of the
     * subpath.
     */
    public static void lineVHClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
    }

    /**
     * All three steps are relative to the current point. From (2, 2), the values (1, 3, 4, 1) lead
     * to (2, 3), then (5, 7), then (5, 8).
     */
    public static void vRelLineRelVRel(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    public static void vHRelVRelH(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * Adds the float's hash to the running value, then multiplies. Overflow wraps around as int
     * arithmetic.
     */
    public static int hashStepDp(float f, int i, int i2) {
        return (i + Float.hashCode(f)) * i2;
    }

    /**
     * Integer.hashCode(i) is i itself, so this is (i + i2) * i3. For example, (2, 3, 31) gives
     * 155.
     */
    public static int hashInt(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Long.hashCode folds the long to an int by XOR of its high and low 32 bits before the add and
     * multiply.
     */
    public static int hashStepColor(long j, int i, int i2) {
        return (i + Long.hashCode(j)) * i2;
    }

    /**
     * Returns a new builder that already holds a move to (f, f2) and a line to y f3.
     */
    public static PathBuilder newPathMoveV(float f, float f2, float f3) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        return pathBuilder;
    }

    public static PathBuilder newPathMoveVHVRel(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.verticalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * The boxed Dp is written into the sequence that is passed in, but the return value is
     * inspectorInfo's own properties, not that argument.
     */
    public static ValueElementSequence setDpProperty(float f, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        valueElementSequence.set(str, LibraryCalls.boxDp(f));
        return inspectorInfo.getProperties();
    }

    /**
     * The number comes first in the argument list but last in the text. For example, (5, "n=")
     * gives "n=5".
     */
    public static String concatInt(int i, String str) {
        return str + i;
    }

    public static String concat(long j, String str) {
        return str + j;
    }

    /**
     * Appends to the caller's builder, so its earlier text stays in front. For example, a builder
     * holding "id " with (7, "x") gives "id 7x".
     */
    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendObjectAndChar(StringBuilder sb, Object obj, char c) {
        sb.append(obj);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * A null message is appended as the text "null".
     */
    public static String appendMessage(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        return sb.toString();
    }

    public static StringBuilder newBuilderOf(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Returns every node of the builder, including the commands that were added before this call.
     */
    public static List hRelVRelHRelVCloseNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The entries are put in this order, so if str equals str2, i2 is the value that remains.
     */
    public static void putTwo(int i, HashMap map, String str, int i2, String str2) {
        map.put(str, i);
        map.put(str2, i2);
    }

    public static void appendColorAndString(long j, String str, StringBuilder sb) {
        sb.append(LibraryCalls.colorToString(j));
        sb.append(str);
    }

    public static void restoreCanvasAndSetSize(DrawContext drawContext, long j) {
        drawContext.getCanvas().restore();
        LibraryCalls.setSize(drawContext, j);
    }

    /**
     * Closes the current subpath, then starts a new one at (f2, f3).
     */
    public static void hRelCloseMove(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.close();
        pathBuilder.moveTo(f2, f3);
    }

    public static void hRelVRelLineClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
    }

    /**
     * The tag is the third argument, and the message is str followed by str2.
     */
    public static void logDebug(String str, String str2, String str3) {
        Log.d(str3, str + str2);
    }

    /**
     * The same as hRelVRelHRelVCloseNodes except that the third step goes to absolute x f3.
     */
    public static List hRelVRelHVCloseNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void hRelVRelLineRelClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.close();
    }

    public static List lineVRelHRelCloseNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Draws a line by (f, f2), then to absolute x f3, then by f4 vertically.
     */
    public static void lineRelHVRel(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineToRelative(f4);
    }
}

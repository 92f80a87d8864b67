// Stand-in for org.peyilo.libreadview (the page layout settings): only the members the app calls.
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Paints, margins and spacings (px) the page splitter lays a chapter out with. */
public class PageLayoutSettings {
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PageAlignment alignment = PageAlignment.LEFT;
    public Drawable background = new ColorDrawable(0xFFF7F1E8);
    public float lineSpacing;
    public int topMargin;
    public float leftMargin;
    public float titlePaddingLeft;
    public float titlePaddingRight;
    public float titleLineSpacing;
    public int titleTopSpacing;
    public int titleSpacingAfter;
    public float pageEdge;
    public float edgeMargin;
    public float sectionGap;
    public float minRemainingSpace;
    public float bodyLeftPadding;
    public float bodyRightPadding;
    public float bodyLineSpacing;
    public float firstLineIndent;
    public float paragraphSpacing;
    public float afterParagraphGap;

    public PageLayoutSettings(float density) {
        textPaint.setTextSize(18f * density);
        titlePaint.setTextSize(24f * density);
        titlePaint.setFakeBoldText(true);
        lineSpacing = 8f * density;
        paragraphSpacing = 8f * density;
        afterParagraphGap = 14f * density;
        titleTopSpacing = (int) (16f * density);
        titleSpacingAfter = (int) (16f * density);
        sectionGap = 4f * density;
        firstLineIndent = 2 * textPaint.getTextSize();
    }
}

// Stand-in for org.peyilo.libreadview (the page layout settings): only the members the app calls.
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Paints, margins and spacings (px) the page splitter lays a chapter out with; the pages' paddings and header and footer insets. */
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
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int headerPaddingLeft;
    public int headerPaddingTop;
    public int headerPaddingRight;
    public int headerPaddingBottom;
    public int footerPaddingLeft;
    public int footerPaddingTop;
    public int footerPaddingRight;
    public int footerPaddingBottom;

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
        paddingLeft = paddingRight = headerPaddingLeft = headerPaddingRight = footerPaddingLeft = footerPaddingRight = (int) (20 * density);
        paddingTop = (int) (36 * density);
        paddingBottom = (int) (28 * density);
        headerPaddingTop = (int) (8 * density);
        headerPaddingBottom = (int) (14 * density);
        footerPaddingTop = (int) (6 * density);
        footerPaddingBottom = (int) (8 * density);
    }
}

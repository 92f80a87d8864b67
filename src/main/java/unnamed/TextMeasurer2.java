/*
 * Holds a TextPaint whose text size is preset to 10 pixels, plus one shared static ThreadLocal
 * slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer2 {
    public static final ThreadLocal THREAD_LOCAL = new ThreadLocal<>();
    public final TextPaint textPaint = new TextPaint();

    public TextMeasurer2() {
        this.textPaint.setTextSize(10.0f);
    }
}

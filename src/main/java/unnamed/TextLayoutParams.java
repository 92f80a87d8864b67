/*
 * Captures the inputs that shape text measurement: a TextPaint, a text direction, a break strategy
 * and a hyphenation frequency. Equality looks inside the paint at its text attributes rather than
 * at the paint object, and hashing draws on those same attributes. A second constructor copies all
 * four values out of an existing PrecomputedText.Params.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Holds the parameters for text layout, especially for text measurement.
 */
public final class TextLayoutParams {
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    /**
     * Strategy and frequency are kept and compared as plain ints, in the form the
     * PrecomputedText.Params builder setters accept.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDr,
                            int strategy, int frequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(strategy)
                    .setHyphenationFrequency(frequency).setTextDirection(textDr).build();
        }
        this.textPaint = textPaint;
        textDirection = textDr;
        breakStrategy = strategy;
        hyphenationFrequency = frequency;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // The two int fields are checked first, as the cheapest test, before the paint attributes.
        if (breakStrategy != other.breakStrategy
                || hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }

        final Paint thisPaint = textPaint;
        final Paint otherPaint = other.textPaint;
        // Two distinct TextPaint objects match if their size, scale, skew, spacing, elegant
        // height, font features, flags, locales and typeface all match. Color is not considered,
        // and text direction is compared by reference.
        return thisPaint.getTextSize() == otherPaint.getTextSize()
                && thisPaint.getTextScaleX() == otherPaint.getTextScaleX()
                && thisPaint.getTextSkewX() == otherPaint.getTextSkewX()
                && thisPaint.getLetterSpacing() == otherPaint.getLetterSpacing()
                && thisPaint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                && TextUtils.equals(thisPaint.getFontFeatureSettings(),
                    otherPaint.getFontFeatureSettings())
                && thisPaint.getFlags() == otherPaint.getFlags()
                && thisPaint.getTextLocales().equals(otherPaint.getTextLocales())
                && (thisPaint.getTypeface() == null
                    ? otherPaint.getTypeface() == null
                    : thisPaint.getTypeface().equals(otherPaint.getTypeface()))
                && textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes every attribute that equals compares except the font feature settings.
        return Objects.hash(
                textPaint.getTextSize(),
                textPaint.getTextScaleX(),
                textPaint.getTextSkewX(),
                textPaint.getLetterSpacing(),
                textPaint.getFlags(),
                textPaint.getTextLocales(),
                textPaint.getTypeface(),
                textPaint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency);
    }

    @Override
    public final String toString() {
        // Builds a brace-wrapped list of name=value pairs, for example {textSize=42.0,
        // textScaleX=1.0, ...}.
        StringBuilder builder = new StringBuilder("{");
        final TextPaint paint = textPaint;
        builder.append("textSize=" + paint.getTextSize());
        builder.append(", textScaleX=" + paint.getTextScaleX());
        builder.append(", textSkewX=" + paint.getTextSkewX());
        builder.append(", letterSpacing=" + paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        builder.append(", textLocale=" + paint.getTextLocales());
        builder.append(", typeface=" + paint.getTypeface());
        // Font variation settings are printed only on API 26 and up, and equals never compares
        // them.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the paint, direction, strategy and frequency straight from the given Params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}

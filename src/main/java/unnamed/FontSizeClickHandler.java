/*
 * Handles one size-button click. The new size is read from fontSizeState, which is shared with the
 * Compose side, and written back to it; it is then shown in the label, applied to the reader, and
 * saved together with the current background colour and page mode. All three states must hold
 * numbers, or the casts throw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.MutableState;

/**
 * A- (kind 2) and A+ (kind 3) of the reader panel: text size one sp down or up within 12..36,
 * shown in sizeText, applied to the reader (which pages again) and kept in the reader settings.
 */
public final class FontSizeClickHandler implements View.OnClickListener {
    public final TextView sizeText;
    public final Context context;
    public final MutableState fontSizeState;
    public final MutableState readerViewState;
    public final MutableState bgColorState;
    public final MutableState pageModeState;
    public final int kind;

    public FontSizeClickHandler(TextView sizeText, Context context, MutableState fontSizeState, MutableState readerViewState, MutableState bgColorState, MutableState pageModeState, int kind) {
        this.sizeText = sizeText;
        this.context = context;
        this.fontSizeState = fontSizeState;
        this.readerViewState = readerViewState;
        this.bgColorState = bgColorState;
        this.pageModeState = pageModeState;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 2 subtracts one; any other kind adds one.
        float size = ((Number) fontSizeState.getValue()).floatValue() + (kind == 2 ? -1f : 1f);
        // For example, 36 + 1 = 37 is held at 36, and 12 - 1 = 11 is held at 12.
        size = Math.max(12f, Math.min(36f, size));
        fontSizeState.setValue(size);
        sizeText.setText(String.valueOf((int) size));
        ReaderView reader = (ReaderView) readerViewState.getValue();
        if (reader != null) {
            // Converts sp to pixels through scaledDensity: a size of 18 at 3.0 gives 54 px. When
            // no reader is shown, the size is still stored and saved.
            reader.setContentTextSize(size * context.getResources().getDisplayMetrics().scaledDensity);
        }
        ReaderThemes.saveReaderSettings(context, size, ((Number) bgColorState.getValue()).intValue(), ((Number) pageModeState.getValue()).intValue());
    }
}

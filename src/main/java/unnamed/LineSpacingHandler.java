/*
 * A click listener for one page-mode chip. The mode is fixed when the chip is built, and a click
 * pushes it through the Compose state, the live reader view, the chip row's styling and the saved
 * settings, in that order.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;

/** A page-mode chip of the reader panel (its mode 2..7): sets the reader's page mode, marks the chip and keeps it. kind 1 is the one built. */
public final class LineSpacingHandler implements View.OnClickListener {
    public final int mode;
    public final Context context;
    public final MutableState pageModeState;
    public final MutableState fontSizeState;
    public final MutableState bgColorState;
    public final MutableState readerViewState;
    public final Context activityContext;
    public final MutableState pageModeRowState;
    public final int kind;

    public LineSpacingHandler(int mode, Context context, MutableState pageModeState, MutableState fontSizeState, MutableState bgColorState, MutableState readerViewState, Context activityContext, MutableState pageModeRowState, int kind) {
        this.mode = mode;
        this.context = context;
        this.pageModeState = pageModeState;
        this.fontSizeState = fontSizeState;
        this.bgColorState = bgColorState;
        this.readerViewState = readerViewState;
        this.activityContext = activityContext;
        this.pageModeRowState = pageModeRowState;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The state is set first, so the panel shows the new mode even when no reader view exists
        // yet.
        pageModeState.setValue(mode);
        ReaderView reader = (ReaderView) readerViewState.getValue();
        // With no reader the view step is skipped, but the mode still reaches the chips and the
        // saved settings.
        if (reader != null) reader.setPageMode(mode);
        // Gets the new mode together with the background state, so the row is restyled for the
        // chip just chosen.
        PlatformAndroidKt.refreshChipStyles(activityContext, pageModeRowState, bgColorState, mode);
        // Saves the current font size and background alongside the new mode. The casts go through
        // Number, so a font size held as 18 or as 18f both work.
        ReaderThemes.saveReaderSettings(context, ((Number) fontSizeState.getValue()).floatValue(), ((Number) bgColorState.getValue()).intValue(), mode);
    }
}

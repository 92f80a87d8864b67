/*
 * Passes slider moves into a Compose state. Only user drags are written, so setting the bar's
 * progress in code never feeds back into brightnessState.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.compose.runtime.MutableState;

/** The reader's brightness slider: its value (0-255) into brightnessState, which the reader screen applies to the window. kind 0 is the one built. */
public final class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final MutableState brightnessState;

    public BrightnessListener(int kind, MutableState brightnessState) {
        this.kind = kind;
        this.brightnessState = brightnessState;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Checking fromUser keeps setProgress calls made in code from writing into the state.
        if (fromUser) brightnessState.setValue(progress);
    }

    /**
     * Empty, because every drag step already arrives through onProgressChanged, so the start and
     * end of a touch need no extra write.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

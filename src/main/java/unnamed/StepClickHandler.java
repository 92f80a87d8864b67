/*
 * One click listener serves two uses, chosen by kind. The line-spacing step updates the shown
 * state, the live reader and the saved setting, in that order. The WebView back step also
 * refreshes a can-go-back flag.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

/**
 * + (kind 0) and - (kind 1) of the reader panel's line spacing: 2 dp up or down within 0..30, applied to the reader and kept;
 * kind 4: the welfare WebView's back button, one page back while the page has history.
 */
public final class StepClickHandler implements View.OnClickListener {
    public final MutableState lineSpacingState;
    public final MutableState readerViewState;
    public final int kind;
    public final WebView webView;

    public StepClickHandler(MutableState lineSpacingState, MutableState readerViewState, int kind) {
        this.lineSpacingState = lineSpacingState;
        this.readerViewState = readerViewState;
        this.kind = kind;
        this.webView = null;
    }

    /**
     * This constructor reuses lineSpacingState to hold the can-go-back flag and fixes kind at 4.
     */
    public StepClickHandler(WebView webView, MutableState canGoBackState) {
        this.lineSpacingState = canGoBackState;
        this.readerViewState = null;
        this.kind = 4;
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            if (webView.canGoBack()) webView.goBack();
            lineSpacingState.setValue(webView.canGoBack());
            return;
        }
        // Kind 0 adds 2; every other kind except 4 subtracts 2.
        float spacing = ((Number) lineSpacingState.getValue()).floatValue() + (kind == 0 ? 2f : -2f);
        // Example: 29 + 2 = 31 is clamped to 30, and 0 - 2 is clamped to 0.
        spacing = Math.max(0f, Math.min(30f, spacing));
        lineSpacingState.setValue(spacing);
        ReaderView reader = (ReaderView) readerViewState.getValue();
        // The state and the saved value stay in dp, and only the reader gets pixels: 30 dp at
        // density 2.75 is 82.5 px. A null reader is skipped, but the value is still saved.
        if (reader != null) reader.setLineSpacing(spacing * view.getResources().getDisplayMetrics().density);
        ReaderThemes.saveLineSpacing(view.getContext(), spacing);
    }
}

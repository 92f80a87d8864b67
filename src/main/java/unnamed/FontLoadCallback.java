/*
 * Forwards font loading results to the owner's apply: the loaded typeface when retrieval succeeds,
 * or the fallback stored at construction when it fails.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends TextAppearanceFontCallback {

    /**
     * Both callbacks do nothing once this is true; nothing in this class sets it.
     */
    public boolean ignoreCallbacks;
    public final Typeface typeface;
    public final CancelableFontCallback.ApplyFont owner;

    public FontLoadCallback(CancelableFontCallback.ApplyFont owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    /**
     * Applies the typeface captured at construction. onFontRetrieved applies the one it is given.
     */
    @Override
    public final void onFontRetrievalFailed(int i) {
        if (!this.ignoreCallbacks) {
            this.owner.apply(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // The boolean argument is not used; only the typeface is forwarded.
        if (!this.ignoreCallbacks) {
            this.owner.apply(typeface);
        }
    }
}

package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends AdConfigHelper {

    /**
     * While set, both callbacks do nothing.
     */
    public boolean ignoreCallbacks;
    public final Typeface typeface;
    public final DataHolder owner;

    public FontLoadCallback(DataHolder owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    /**
     * Checks the typeface captured at construction. applyTypeface checks the one it is given.
     * Either clears the loaded flag only on a match.
     */
    @Override
    public final void setIntValue(int i) {
        if (!this.ignoreCallbacks) {
            // owner.mData must hold a FontHolder, or the cast throws.
            FontHolder holder = (FontHolder) this.owner.mData;
            if (holder.matches(this.typeface)) {
                holder.setLoaded(false);
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean z) {
        if (!this.ignoreCallbacks) {
            FontHolder holder = (FontHolder) this.owner.mData;
            if (holder.matches(typeface)) {
                holder.setLoaded(false);
            }
        }
    }
}

/*
 * Holds either a loaded Typeface with errorCode 0, or a null typeface with the given error code.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceHolder {
    public final Typeface typeface;
    public final int errorCode;

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
        this.errorCode = 0;
    }

    public TypefaceHolder(int errorCode) {
        this.typeface = null;
        this.errorCode = errorCode;
    }
}

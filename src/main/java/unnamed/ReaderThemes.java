/*
 * Reads and writes the reader's settings in one private preferences file. Each getter falls back
 * to its DEFAULT_ constant, or to -1 for brightness, when the key was never written. Saves use
 * apply, which updates the in-memory copy at once and writes to disk in the background, so a
 * getter called right after a save already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader settings kept across opens (prefs "reader_settings"): text size (sp), page colour,
 * page mode, line spacing (dp) and brightness (0-255, -1 = the system's).
 */
public final class ReaderThemes {
    public static final float DEFAULT_FONT_SIZE = 21f;
    public static final int DEFAULT_BG_COLOR = -527896;
    public static final int DEFAULT_PAGE_MODE = 4;
    public static final float DEFAULT_LINE_SPACING = 8f;

    private ReaderThemes() {
    }

    /**
     * The platform returns the same SharedPreferences instance for the same name, so calling this
     * on each access does not open the file again.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
    }

    /**
     * Text size, page colour and page mode are always written together in one edit; line spacing
     * and brightness each have their own.
     */
    public static void saveReaderSettings(Context context, float fontSize, int bgColor, int pageMode) {
        prefs(context).edit().putFloat("font_size", fontSize).putInt("bg_color", bgColor).putInt("page_mode", pageMode).apply();
    }

    public static void saveLineSpacing(Context context, float lineSpacing) {
        prefs(context).edit().putFloat("line_spacing", lineSpacing).apply();
    }

    public static void saveBrightness(Context context, int brightness) {
        prefs(context).edit().putInt("brightness", brightness).apply();
    }

    public static float fontSize(Context context) {
        return prefs(context).getFloat("font_size", DEFAULT_FONT_SIZE);
    }

    public static int bgColor(Context context) {
        return prefs(context).getInt("bg_color", DEFAULT_BG_COLOR);
    }

    public static int pageMode(Context context) {
        return prefs(context).getInt("page_mode", DEFAULT_PAGE_MODE);
    }

    public static float lineSpacing(Context context) {
        return prefs(context).getFloat("line_spacing", DEFAULT_LINE_SPACING);
    }

    /**
     * ReaderPane treats the -1 default as nothing saved and leaves the window brightness alone.
     */
    public static int brightness(Context context) {
        return prefs(context).getInt("brightness", -1);
    }
}

/*
 * The static fields are volatile, so a value written on one thread is seen by readers on others;
 * the migration reads the context from here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Process-wide holder of the application context (set first thing in MyApplication.onCreate) and
 * of the activity in front (set by MainActivity while it is shown).
 */
public final class AppContextHolder {
    public static volatile Context context;

    public static volatile Activity activity;

    private AppContextHolder() {
    }

    /**
     * Moves chapter texts of large books cached under cacheDir/chapter_contents_v12, which the
     * system may clear, into the kept store filesDir/chapter_contents_v12. Runs on a low-priority
     * thread at start; files already in the store are kept.
     */
    public static void migrateBookCache() {
        // context is read once into a local, so the null check and its use see the same value;
        // before the context is set the migration does nothing.
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        ChapterCache.migrateDir(new File(ctx.getCacheDir(), "chapter_contents_v12"), ChapterCache.contentDir(ctx));
    }
}

package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Chapter text cache on disk: one store, filesDir/chapter_contents_v12.
 */
public final class ChapterCache {
    private static final String TAG = "ChapterCache";

    /** The store directory; set by initialize. */
    public static volatile File directory;

    private ChapterCache() {
    }

    public static File contentDir(Context context) {
        return new File(context.getFilesDir(), "chapter_contents_v12");
    }

    /** Creates the store directory. Called once from MyApplication.onCreate. */
    public static void initialize(Context context) {
        File dir = contentDir(context.getApplicationContext());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        directory = dir;
    }

    /**
     * Moves every file of from (recursively, keeping relative paths) into to, keeping a file that
     * already exists in to, then deletes from. Used by the start-up migrations.
     */
    static void migrateDir(File from, File to) {
        if (!from.isDirectory()) {
            return;
        }
        File[] children = from.listFiles();
        if (children != null) {
            for (File child : children) {
                File target = new File(to, child.getName());
                if (child.isDirectory()) {
                    migrateDir(child, target);
                } else if (!target.exists()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    if (!child.renameTo(target)) {
                        Log.w(TAG, "could not move " + child + " to " + target);
                        continue;
                    }
                } else {
                    child.delete();
                }
            }
        }
        from.delete();
        Log.i(TAG, "migrated " + from + " -> " + to);
    }
}

/*
 * Keeps crawled chapter text as UTF-8 files and each book's chapter list as JSON in shared
 * preferences. Files sit at chapter_contents_v12/<hex of bookUrl hash>/<hex of chapterUrl
 * hash>.txt, so the same pair of URLs always maps to the same file. Reads and writes log IO errors
 * and go on, giving null or an empty list, so callers fall back to fetching. migrateDir moves
 * another directory's files into a store.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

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
        // mkdirs returns false when the directory already exists, so isDirectory is checked first.
        // Only a directory that truly cannot be made stops start-up with an exception.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        directory = dir;
    }

    /** True for chapter text worth keeping: not blank and not the crawler's failure message. */
    public static boolean isValidContent(String content) {
        // null, whitespace-only text and text that begins with the failure prefix all return
        // false.
        return content != null && !content.trim().isEmpty() && !content.startsWith("\u52a0\u8f7d\u5931\u8d25");
    }

    private static File chapterFile(Context context, String bookUrl, String chapterUrl) {
        // toHexString prints the unsigned bits, so a negative hash such as -1 gives the name
        // ffffffff, and every name has at most eight hex digits.
        File bookDir = new File(contentDir(context), Integer.toHexString(bookUrl.hashCode()));
        return new File(bookDir, Integer.toHexString(chapterUrl.hashCode()) + ".txt");
    }

    /** The stored text of a chapter, or null when none is stored or it is not valid. */
    public static String readChapter(Context context, String bookUrl, String chapterUrl) {
        File file = chapterFile(context, bookUrl, chapterUrl);
        if (!file.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // A file holding invalid text reads as null, exactly like a chapter that was never
            // stored.
            return isValidContent(text) ? text : null;
        } catch (IOException e) {
            Log.w(TAG, "read " + file, e);
            return null;
        }
    }

    /** Stores a chapter's text. */
    public static void saveChapter(Context context, String bookUrl, String chapterUrl, String content) {
        File file = chapterFile(context, bookUrl, chapterUrl);
        try {
            // The book folder is made on the first save. If it still cannot be made, Files.write
            // throws, and that error is logged like any other write failure.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "write " + file, e);
        }
    }

    /** A book's chapter list kept in prefs app_chapter_cache under chapters_<bookUrl>; empty when none or unreadable. */
    public static List<ChapterEntry> loadCachedChapters(Context context, String bookUrl) {
        // Mode 0 is Context.MODE_PRIVATE, the same mode saveCachedChapters writes with.
        String json = context.getSharedPreferences("app_chapter_cache", 0).getString("chapters_" + bookUrl, null);
        if (json == null) {
            return Collections.emptyList();
        }
        try {
            // The anonymous TypeToken subclass keeps the generic List<ChapterEntry> type, so Gson
            // builds ChapterEntry objects rather than maps. A stored JSON null gives null, which
            // the next line handles.
            List<ChapterEntry> chapters = new Gson().fromJson(json, new TypeToken<List<ChapterEntry>>() { }.getType());
            return chapters != null ? chapters : Collections.emptyList();
        } catch (RuntimeException e) {
            Log.w(TAG, "bad chapter list for " + bookUrl, e);
            return Collections.emptyList();
        }
    }

    /** Keeps a book's chapter list for loadCachedChapters. */
    public static void saveCachedChapters(Context context, List<ChapterEntry> chapters, String bookUrl) {
        // apply writes to disk in the background, so this returns before the write is finished.
        context.getSharedPreferences("app_chapter_cache", 0).edit()
                .putString("chapters_" + bookUrl, new Gson().toJson(chapters)).apply();
    }

    /**
     * Moves every file of from (recursively, keeping relative paths) into to, keeping a file that
     * already exists in to, then deletes from. Used by the start-up migrations.
     */
    static void migrateDir(File from, File to) {
        // A missing or non-directory source does nothing, so calling it again after a finished
        // migration is harmless.
        if (!from.isDirectory()) {
            return;
        }
        File[] children = from.listFiles();
        if (children != null) {
            for (File child : children) {
                File target = new File(to, child.getName());
                if (child.isDirectory()) {
                    // Subdirectories recurse into the same relative path under to: for example,
                    // from/a/b.txt ends up at to/a/b.txt.
                    migrateDir(child, target);
                } else if (!target.exists()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // A failed rename leaves the file in from. That folder is then not empty, so
                    // the final delete fails and the folder stays.
                    if (!child.renameTo(target)) {
                        Log.w(TAG, "could not move " + child + " to " + target);
                        continue;
                    }
                } else {
                    // When to already holds a file of that name, the copy in to is kept and the
                    // source copy is deleted.
                    child.delete();
                }
            }
        }
        // File.delete removes only an empty directory, so this succeeds only when every child was
        // moved or dropped.
        from.delete();
        Log.i(TAG, "migrated " + from + " -> " + to);
    }
}

/*
 * Loads a typeface synchronously for a list of font queries and serves repeats from a 16-entry
 * cache keyed by buildCacheKey. fetchFont checks the cache, then fetches font info and folds the
 * fetch status and per-font result codes into one result code. Only when that code is 0 does it
 * build a typeface through TypefaceCompatHolder.impl, caching it on success. Every outcome is
 * wrapped in a TypefaceHolder that holds either a typeface or a code. Neither method touches the
 * executor, the lock or the request map.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final BoundedCache typefaceCache = new BoundedCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();

    static {
        WorkerThreadFactory threadFactory = new WorkerThreadFactory(0);
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        // Core size 0, maximum 1 and an unbounded deque mean tasks run one at a time on at most
        // one thread. That thread ends after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10_000, TimeUnit.MILLISECONDS, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }


    /**
     * cacheKey should be the string buildCacheKey gives for the same weight and fonts, or a
     * typeface cached for other fonts can be returned. The trace section opened here is closed by
     * the outer finally on every return path, including the early cache hit.
     */
    public static TypefaceHolder fetchFont(String cacheKey, Context context, List fonts, int weight) {
        List list;
        BookKeys.beginSection("getFontSync");
        try {
            Typeface typeface = (Typeface) typefaceCache.get(cacheKey);
            if (typeface != null) {
                return new TypefaceHolder(typeface);
            }
            // Defaults to -3, the code used for an unrecognised fetch status and for a font with a
            // negative result.
            int resultCode = -3;
            try {
                FontFetchResult result = FontFetcher.fetch(context, fonts);
                list = (List) result.value;
                int status = result.status;
                if (status == 0) {
                    // Only the first entry of the fetched list is checked. A null or empty array
                    // there yields code 1.
                    FontInfo[] array = (FontInfo[]) list.get(0);
                    if (array == null || array.length == 0) {
                        resultCode = 1;
                    } else {
                        FontInfo[] infos = array;
                        int length = infos.length;
                        int i = 0;
                        // The first font with a non-zero result decides; negative results count as -3.
                        while (true) {
                            if (i >= length) {
                                resultCode = 0;
                                break;
                            }
                            FontInfo info = infos[i];
                            int statusCode = info.resultCode;
                            // For results {0, 2, -5} the loop stops at 2 and the code is 2. For
                            // {0, -5, 2} it stops at -5 and the code is -3.
                            if (statusCode != 0) {
                                if (statusCode < 0) {
                                    resultCode = -3;
                                } else {
                                    resultCode = statusCode;
                                }
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                } else if (status != 1) {
                    // Status 1 maps to -2, and any status other than 0 or 1 maps to -3.
                    resultCode = -3;
                } else {
                    resultCode = -2;
                }
            } catch (PackageManager.NameNotFoundException exception) {
                // A missing package gives -1 and returns at once. The outer finally still closes
                // the trace section.
                resultCode = -1;
                return new TypefaceHolder(resultCode);
            }
            if (resultCode != 0) {
                return new TypefaceHolder(resultCode);
            }
            Typeface typeface2;
            // Several font lists are combined with fallback only on API 29 and later. Otherwise
            // only the first list is used.
            if (list.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                ListFactory mController = TypefaceCompatHolder.impl;
                BookKeys.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface2 = TypefaceCompatHolder.impl.createFromFontInfoWithFallback(context, weight, list);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] fontInfos = (FontInfo[]) list.get(0);
                ListFactory mController = TypefaceCompatHolder.impl;
                BookKeys.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    typeface2 = TypefaceCompatHolder.impl.createFromFontInfo(context, fontInfos, weight);
                } finally {
                    Trace.endSection();
                }
            }
            // A null typeface is not cached, so the next call with the same key fetches again.
            // That outcome is reported as -3.
            if (typeface2 != null) {
                typefaceCache.put(cacheKey, typeface2);
                return new TypefaceHolder(typeface2);
            }
            return new TypefaceHolder(-3);
        } finally {
            Trace.endSection();
        }
    }

    public static final RequestMap requestQueue = new RequestMap(0);

    /**
     * Joins identifier-weight pairs with semicolons. For example, identifiers a and b at weight
     * 400 give a-400;b-400, and an empty list gives an empty string.
     */
    public static String buildCacheKey(int weight, List fonts) {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < fonts.size(); j++) {
            FontQuery query = (FontQuery) fonts.get(j);
            sb.append(query.identifier);
            sb.append("-");
            sb.append(weight);
            if (j < fonts.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }
}

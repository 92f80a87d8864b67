/*
 * A factory function: each invoke builds a new disk cache in coil3_image_cache under the cache
 * dir, capped by coil's maxSizePercent at 0.02, i.e. 2 percent.
 */
package unnamed

import android.content.Context
import coil3.disk.DiskCache
import coil3.disk.directory

/** The image loader's disk cache, in the app's cache folder (kind 0: covers and posters). */
class AppDiskCache(val context: Context, val kind: Int) : () -> DiskCache? {
    override fun invoke(): DiskCache? = DiskCache.Builder()
        .directory(context.cacheDir.resolve("coil3_image_cache"))
        .maxSizePercent(0.02)
        .build()
}

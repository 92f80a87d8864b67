/*
 * Wraps Coil's singleton image loader for book covers and trims on-disk chapter caches. Both image
 * methods first install the loader factory. They then run original-size requests through the disk
 * and network caches. fetchCoverSize reports the dimensions of one cover, while preloadCovers
 * warms the caches for many. trimChapterCache is separate file I/O on the calling thread that
 * keeps the chapter directories under a shared byte budget.
 */
package unnamed

import coil3.SingletonImageLoader
import coil3.decode.DataSource
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.size.Size
import com.priratra.chengziqipao.BookSummary
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoverCache {
    @JvmStatic
    fun initImageLoader() {
        val context = PlatformAndroidKt.requireContext().applicationContext
        // Any failure while installing the factory is swallowed, so the image methods can call
        // this before every request.
        runCatching {
            SingletonImageLoader.setSafe(ImageLoaderFactory2(context))
        }
    }

    suspend fun fetchCoverSize(summary: BookSummary): CoverImageInfo? {
        // A null or blank coverUrl returns null before any loader work is done.
        val url = summary.coverUrl?.trim() ?: ""
        if (url.isBlank()) return null
        initImageLoader()
        val context = PlatformAndroidKt.requireContext().applicationContext
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(Size.ORIGINAL)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .build()
        // Because the memory cache is off, the result comes from disk or network; an exception or
        // a non-success result returns null.
        val result = runCatching {
            SingletonImageLoader.get(context).execute(request)
        }.getOrNull() as? SuccessResult ?: return null
        val image = result.image
        if (image.width <= 0 || image.height <= 0) return null
        // Example: a 600x800 image served from disk gives fromDiskCache true, and a negative byte
        // size is stored as 0.
        return CoverImageInfo(
            width = image.width,
            height = image.height,
            sizeBytes = image.size.takeIf { it >= 0 } ?: 0L,
            fromDiskCache = result.dataSource == DataSource.DISK
        )
    }

    suspend fun preloadCovers(coverUrls: List<String>) {
        // Example: [" a ", "a", ""] becomes ["a"], so each cover is requested only once.
        val urls = coverUrls.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (urls.isEmpty()) return
        initImageLoader()
        val context = PlatformAndroidKt.requireContext().applicationContext
        val loader = SingletonImageLoader.get(context)
        withContext(Dispatchers.IO) {
            // URLs load one after another on the IO dispatcher, and each request catches its own
            // failure so the remaining URLs still load.
            urls.forEach { url ->
                runCatching {
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .size(Size.ORIGINAL)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .build()
                    loader.execute(request)
                }
            }
        }
    }

    fun trimChapterCache() {
        val context = PlatformAndroidKt.requireContext().applicationContext
        val roots = listOf(
            File(context.filesDir, "chapter_contents_v12"),
            File(context.filesDir, "chapter_content_cache"),
            File(context.cacheDir, "chapter_contents_v12")
        )
        val existing = roots.filter { it.exists() }
        val files = existing.flatMap { root -> root.walkTopDown().filter { it.isFile } }
        var totalBytes = files.sumOf { it.length() }
        // 200 MiB, that is 209,715,200 bytes, counted across all three roots together.
        val maxBytes = 200L * 1024L * 1024L
        if (totalBytes <= maxBytes) return
        // Deletes the oldest files first by lastModified; a failed delete leaves the total
        // unchanged. Example: 250 MiB whose two oldest files are 30 and 25 MiB stops at 195 MiB.
        files.sortedBy { it.lastModified() }.forEach { file ->
            if (totalBytes <= maxBytes) return
            val length = file.length()
            if (runCatching { file.delete() }.getOrDefault(false)) {
                totalBytes -= length
            }
        }
    }
}

/*
 * Loads one image through a Coil ImageLoader at its original size, skipping the memory cache but
 * allowing disk and network caching, and returns any thrown exception as a failed Result.
 */
package unnamed

import android.content.Context
import coil3.ImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.size.Size

internal class ImageFetcher(
    private val context: Context,
    private val data: String,
    private val imageLoader: ImageLoader,
) {
    suspend fun fetch(): Result<ImageResult> = runCatching {
        val request = ImageRequest.Builder(context)
            .data(data)
            .size(Size.ORIGINAL)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .build()
        imageLoader.execute(request)
    }
}

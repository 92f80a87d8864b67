/*
 * Downloads the cover at imageUrl through Coil's shared image loader as a non-hardware bitmap
 * requested at 384 by 384. It hands the bitmap to ReaderAudioCache only if that cache still names
 * this URL as its latest cover.
 */
package unnamed

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import unnamed.PlatformAndroidKt.requireContext

class CoverBitmapLoader(
    private val imageUrl: String
) {
    suspend fun load() {
        val request = ImageRequest.Builder(requireContext())
            .data(imageUrl)
            .size(384, 384)
            .allowHardware(false)
            .build()
        // Thrown exceptions and non-success results both leave bitmap null, so the cache stays
        // unchanged.
        val result = runCatching {
            SingletonImageLoader.get(requireContext()).execute(request)
        }.getOrNull()
        val bitmap = (result as? SuccessResult)?.image?.toBitmap()
        if (bitmap != null && ReaderAudioCache.lastCoverUrl == imageUrl) {
            ReaderAudioCache.coverBitmap = bitmap
            ReaderAudioCache.refresh()
        }
    }
}

package unnamed

import android.content.Context
import androidx.media3.ui.PlayerNotificationManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBitmap(
    context: Context,
    url: String,
    holder: BitmapTarget,
    callback: PlayerNotificationManager.BitmapCallback
) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(384, 384)
        .allowHardware(false)
        .build()

    // Any load failure counts as no result, so no artwork is stored and the callback is never
    // called.
    val result = try {
        SingletonImageLoader.get(context).execute(request)
    } catch (e: Throwable) {
        null
    }
    val bitmap = (result as? SuccessResult)?.image?.toBitmap()

    // Only apply the bitmap if the artwork URL has not changed meanwhile
    if (bitmap != null && url == holder.artworkUrl) {
        holder.artworkBitmap = bitmap
        // The callback is always invoked on the main thread.
        withContext(Dispatchers.Main) {
            ApplyBitmapSuspend(callback, bitmap)()
        }
    }
}

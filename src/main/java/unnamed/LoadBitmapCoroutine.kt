/*
 * Decodes a notification artwork URL through Coil's shared image loader and passes the result to
 * the player notification's bitmap callback. The callback gets it only when decoding succeeds and
 * the repository's icon URL still matches. LoadBitmapCoroutine wraps loadBitmap as a suspend
 * lambda taking a CoroutineScope, and it ignores both the scope and the completion argument.
 */
package unnamed

import android.content.Context
import androidx.media3.ui.PlayerNotificationManager
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The notification's artwork load that NotificationDescriptionAdapter launches. */
class LoadBitmapCoroutine(
    private val context: Context,
    private val url: String,
    private val holder: EpisodeRepository,
    private val callback: PlayerNotificationManager.BitmapCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadBitmap(context, url, holder, callback)
}

internal suspend fun loadBitmap(
    context: Context,
    url: String,
    holder: EpisodeRepository,
    callback: PlayerNotificationManager.BitmapCallback
) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(384, 384)
        .allowHardware(false)
        .build()

    val result = try {
        SingletonImageLoader.get(context).execute(request)
    } catch (e: Throwable) {
        // A thrown error becomes null, so the bitmap check below skips the update.
        null
    }
    val bitmap = (result as? SuccessResult)?.image?.toBitmap()

    // Only apply the bitmap if the artwork URL has not changed meanwhile
    if (bitmap != null && url == holder.iconUrl) {
        holder.largeIcon = bitmap
        // The callback runs on the main thread, after largeIcon is already stored.
        withContext(Dispatchers.Main) {
            callback.onBitmap(bitmap)
        }
    }
}

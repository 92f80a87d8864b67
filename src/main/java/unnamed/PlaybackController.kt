// The audiobook player (media3 ExoPlayer): only the members the app's callers call.
package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

class PlaybackController(private val context: Context) {
    val player: ExoPlayer? = ExoPlayer.Builder(context).build()
    private var metadata: MediaMetadata = MediaMetadata.EMPTY
    private var pendingProgress = 0f

    init {
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // A progress set before the duration was known is applied once the media is ready.
                if (playbackState == Player.STATE_READY && pendingProgress > 0f) {
                    val fraction = pendingProgress
                    pendingProgress = 0f
                    setProgress(fraction)
                }
            }
        })
    }

    fun setMetadata(title: String, episodeTitle: String, coverUrl: String?) {
        metadata = MediaMetadata.Builder()
            .setTitle(episodeTitle)
            .setArtist(title)
            .setArtworkUri(coverUrl?.let(Uri::parse))
            .build()
    }

    /** Plays [url], sending [headers] with every request for it. */
    fun setMedia(url: String, headers: Map<String, String>) {
        val player = player ?: return
        val dataSource = DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers)
        val item = MediaItem.Builder().setUri(url).setMediaMetadata(metadata).build()
        player.setMediaSource(DefaultMediaSourceFactory(context).setDataSourceFactory(dataSource).createMediaSource(item))
        player.prepare()
        player.play()
    }

    /** Seeks to [fraction] (0..1) of the media's duration. */
    fun setProgress(fraction: Float) {
        val duration = duration()
        if (duration <= 0L) {
            pendingProgress = fraction
            return
        }
        seekTo((duration * fraction).toLong())
    }

    fun duration(): Long = player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }
}

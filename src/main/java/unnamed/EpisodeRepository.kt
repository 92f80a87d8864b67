// The audiobook player (media3 ExoPlayer) with its playback notification: only the members the app's callers call.
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerNotificationManager
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.R
import com.priratra.chengziqipao.ResolvedMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

/**
 * Constructing it builds the player, registers the notification channel and binds a
 * PlayerNotificationManager to a forwarding player. ExoPlayer.Builder ties the player to the
 * constructing thread's looper, or to the main one if that thread has none, and player calls must
 * come from that thread; play switches to Dispatchers.Main for them.
 */
class EpisodeRepository(private val context: Context) {
    val player: ExoPlayer? = ExoPlayer.Builder(context).build()
    /**
     * setMedia copies this into each new item, so metadata set after setMedia reaches only the
     * next item.
     */
    private var metadata: MediaMetadata = MediaMetadata.EMPTY
    /**
     * A seek fraction that is waiting for a known duration; 0 means none is waiting.
     */
    private var pendingProgress = 0f

    /** Scope of the notification's artwork loads. */
    @JvmField val scope: CoroutineScope = MainScope()

    // What the notification shows (NotificationDescriptionAdapter reads these).
    @JvmField var contentTitle: String? = null
    @JvmField var contentText: String? = null
    @JvmField var iconUrl: String? = null
    @JvmField var largeIcon: Bitmap? = null
    @JvmField var iconJob: Job? = null

    /** The app's "is playing" flag, kept in step with the player (a pause from the notification shows on the screen). */
    @JvmField var playingState: MutableState<Boolean>? = null

    /** The player screen's previous/next while it is shown (PlayerScreen sets them, DisposableAction clears them). */
    @JvmField var observer: (() -> Any?)? = null
    @JvmField var listener: (() -> Any?)? = null

    /**
     * The player the notification controls: previous/next are offered while the player screen
     * has registered them, and run its episode navigation.
     */
    private val notificationPlayer = object : ForwardingPlayer(player!!) {
        // Rebuilt on every call, so registering or clearing observer and listener and then calling
        // update changes the notification's buttons.
        override fun getAvailableCommands(): Player.Commands {
            val builder = super.getAvailableCommands().buildUpon()
            if (observer != null) builder.add(Player.COMMAND_SEEK_TO_PREVIOUS)
            if (listener != null) builder.add(Player.COMMAND_SEEK_TO_NEXT)
            return builder.build()
        }

        override fun isCommandAvailable(command: Int): Boolean = availableCommands.contains(command)

        override fun seekToPrevious() {
            // The wrapped player's own seek runs when observer is unset or when its lambda returns
            // null; a lambda that returns Unit replaces that seek.
            observer?.invoke() ?: super.seekToPrevious()
        }

        override fun seekToNext() {
            listener?.invoke() ?: super.seekToNext()
        }
    }

    private val notificationManager: PlayerNotificationManager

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

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Mirrors playWhenReady, not whether sound is actually playing, so buffering still
                // reads as playing.
                playingState?.value = playWhenReady
            }
        })
        val channel = AndroidApiHelper.createChannel(CHANNEL_ID, "听书播放")
        AndroidApiHelper.hideBadge(channel)
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        notificationManager = PlayerNotificationManager.Builder(context, NOTIFICATION_ID, CHANNEL_ID)
            .setMediaDescriptionAdapter(NotificationDescriptionAdapter(this, context))
            .setSmallIconResourceId(R.mipmap.ic_launcher)
            .build()
        notificationManager.setUseNextActionInCompactView(true)
        notificationManager.setUsePreviousActionInCompactView(true)
        // The forwarding player is set rather than the raw one, so the notification's previous and
        // next reach the overrides above.
        notificationManager.setPlayer(notificationPlayer)
    }

    fun setMetadata(title: String, episodeTitle: String, coverUrl: String?) {
        // The episode title becomes the item's title and the book title its artist; the
        // notification texts follow the same split.
        metadata = MediaMetadata.Builder()
            .setTitle(episodeTitle)
            .setArtist(title)
            .setArtworkUri(coverUrl?.let(Uri::parse))
            .build()
        contentTitle = episodeTitle
        contentText = title
        // Episodes of the same book keep the loaded cover, and a new URL drops it so the previous
        // book's cover isn't shown.
        if (coverUrl != iconUrl) {
            iconUrl = coverUrl
            largeIcon = null
        }
    }

    /** Plays [url], sending [headers] with every request for it. */
    fun setMedia(url: String, headers: Map<String, String>) {
        val player = player ?: return
        // A new HTTP data source per call sends the headers with every request of that item; each
        // call replaces the media and starts it from the beginning.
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

    /**
     * C.TIME_UNSET becomes 0, so callers can test for an unknown duration with <= 0.
     */
    fun duration(): Long = player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /** Whether media is set (a paused episode can be resumed). */
    fun hasMedia(): Boolean = player?.currentMediaItem != null

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.play()
    }

    fun setSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    /** Stops playback and drops the media (the notification goes with it). */
    fun stop() {
        player?.stop()
        // Clearing the items makes hasMedia false, so a stopped episode cannot be resumed.
        player?.clearMediaItems()
    }

    /** Redraws the notification (its actions follow [observer]/[listener]). */
    fun update() {
        notificationManager.invalidate()
    }

    /**
     * Resolves [episode]'s media (its own audio URL, else the audio API's resolve, else the
     * crawler's episode page), then plays it from [startMs] on the main thread (the player's).
     * Throws when nothing can be resolved.
     */
    suspend fun play(book: BookSummary, episode: Episode, startMs: Long) {
        // Resolution does its network work on IO; the player calls then run on the main thread.
        val media = withContext(Dispatchers.IO) { resolve(episode) }
        withContext(Dispatchers.Main.immediate) {
            setMetadata(book.title, episode.title, book.coverUrl)
            // setMetadata runs first because setMedia builds the item from metadata.
            setMedia(media.mediaUrl, media.headers)
            // A start of 0 or less plays from the beginning; errors from resolve reach the caller.
            if (startMs > 0L) seekTo(startMs)
        }
    }

    private suspend fun resolve(episode: Episode): ResolvedMedia = when {
        // The sources are tried in order, so an episode with a blank audioUrl, id 0 and a source
        // page goes to AudioUrlResolver. A direct URL is played with no extra headers.
        episode.audioUrl.isNotBlank() -> ResolvedMedia(episode.audioUrl, null, emptyMap())
        episode.id > 0 -> BookRepository().resolveEpisode(episode.id, true)
        !episode.sourcePageUrl.isNullOrBlank() ->
            AudioUrlResolver(episode.sourcePageUrl, episode.sourcePageUrl).resolve() ?: error("audio url not found")
        else -> error("episode has no media")
    }

    companion object {
        /** The text of a source page (its chapter content, through the crawler), as the episode loaders read it. */
        fun fetch(url: String): String = NovelCrawler.loadChapterContent(url)

        const val CHANNEL_ID = "listen_playback"
        /**
         * The channel id and notification id that the manager posts under; a new channel id
         * registers another channel beside the old one.
         */
        const val NOTIFICATION_ID = 3078
    }
}

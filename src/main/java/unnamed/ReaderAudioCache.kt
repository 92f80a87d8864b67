// The listen (TTS) engine's playback controls: only the members the app's callers call.
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.core.app.NotificationCompat
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode
import com.priratra.chengziqipao.ReaderProgressState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object ReaderAudioCache {
    /** The speech socket; its host name reaches the server through the hosts setting. */
    private const val TTS_URL = "wss://speech.example/tts"
    /**
     * Broadcast action of the notification buttons; each intent is limited to the app's own
     * package and carries a command extra.
     */
    private const val ACTION = "com.priratra.chengziqipao.TTS_PLAYBACK_ACTION"
    private const val CHANNEL_ID = "tts_playback"
    private const val NOTIFICATION_ID = 0x7755
    /** Cached audio files kept; the least recently used go first. */
    private const val CACHE_FILES = 200

    /** The player of the chunk playing now, set by PlayMusicCoroutine. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /** The Android engine, the fallback when the speech socket gives no audio (set by initialize). */
    @JvmField
    var tts: TextToSpeech? = null

    /**
     * Whether the Android engine accepts the language; synthesizeWithEngine gives up when this is
     * false after its wait for initialization.
     */
    @JvmField
    @Volatile
    var languageSupported: Boolean = false

    /** Counted down by TtsInitTask once the Android engine has started (or failed to). */
    @JvmField
    val initLatch = CountDownLatch(1)

    /** Bumped on every new reading and on reset: work of an older reading stops. */
    @JvmField
    @Volatile
    var generation: Long = 0L

    /** The reading whose chunks PlayMusicCoroutine plays (equal to generation when it started). */
    @JvmField
    @Volatile
    var currentRequestId: Long = 0L

    /**
     * The chunk playing now; currentIndex turns it and the player's position into a character
     * index, and falls back to the saved position while it is null.
     */
    @JvmField
    @Volatile
    var currentChunk: TextChunk? = null

    /** False while paused: PlayMusicCoroutine prepares the next chunk without starting it. */
    @JvmField
    @Volatile
    var isPlaying: Boolean = false

    /** Syntheses running, by cache file path, so a second request for a file waits for the first. */
    @JvmField
    val pendingJobs = ConcurrentHashMap<String, Job>()

    /** Cache keys being prewarmed. */
    @JvmField
    val pendingKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Cover of the book read, shown as the notification's large icon (CoverBitmapLoader). */
    @JvmField
    var coverBitmap: Bitmap? = null

    /**
     * The cover URL last sent for loading; refresh starts a new load only when the book's cover
     * differs from it.
     */
    @JvmField
    var lastCoverUrl: String? = null

    /** The book and chapter being read (startPlayback), whose progress is saved. */
    @JvmField
    var book: BookSummary? = null

    /** The character the next text given to store() is read from. */
    private var pendingOffset = 0

    /**
     * Latches waiting on the Android engine, keyed by utterance id (the cache file's name);
     * onUtteranceDone releases them.
     */
    private val utteranceLatches = ConcurrentHashMap<String, CountDownLatch>()
    /**
     * Main-thread scope; its SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * ignoreUnknownKeys lets saved progress that has extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun pause() {
        // The flag is cleared first so the next chunk is not started; only a player that is
        // actually playing is paused.
        isPlaying = false
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
        VoiceConfig.state = VoiceConfig.state.copy(isPlaying = false)
        refresh()
    }

    @JvmStatic
    fun resume() {
        isPlaying = true
        VoiceConfig.state = VoiceConfig.state.copy(isPlaying = true)
        // With no player only the flags and the notification change.
        mediaPlayer?.start()
        refresh()
    }

    /** Makes item [index] the current one and marks the player playing. */
    @JvmStatic
    fun playAt(index: Int) {
        // Only the shared state changes: no text is loaded and isPlaying here is left as it was.
        VoiceConfig.state = VoiceConfig.state.copy(index = index, isPlaying = true)
    }

    /** The X-Timestamp of the speech socket's frames: UTC, ISO 8601 without the zone letter. */
    @JvmStatic
    fun timestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    /**
     * The chapter text a reading waits for (begin) arrived: it is read from the offset startPlayback
     * was given. Text no reading waits for (the chapter a reader opened on) is not read aloud.
     */
    @JvmStatic
    fun store(text: String) {
        // Ignored unless begin has set isLoadingText, so only a reading that is waiting for text
        // starts speech.
        if (!VoiceConfig.state.isLoadingText) return
        // The offset is copied before launching, so a later begin cannot move where this text is
        // read from.
        val cursor = pendingOffset
        scope.launch { LoadPageTask(1, text, cursor).run() }
    }

    /**
     * Splits [text] from [cursor] into sentence chunks and starts a new reading: the chunks are
     * synthesized (ReaderTtsCoroutine) and played one after another (PlayMusicCoroutine).
     */
    @JvmStatic
    fun splitSegments(cursor: Int, text: String) {
        val chunks = ArrayList<TextChunk>()
        // The start is clamped: a cursor past the end gives no chunks, and a negative one starts
        // at 0.
        var start = cursor.coerceIn(0, text.length)
        while (start < text.length) {
            var end = start
            // A chunk ends after a sentence mark once it holds 30 characters, or at 200.
            while (end < text.length && end - start < 200) {
                val c = text[end++]
                if ((c == '\n' || c in "。！？!?；;…") && end - start >= 30) break
            }
            val piece = text.substring(start, end)
            // Blank pieces are dropped but start still moves past them; the index counts kept
            // chunks, so indices stay consecutive while offsets keep the place in the text.
            if (piece.isNotBlank()) chunks.add(TextChunk(chunks.size, start, piece))
            start = end
        }
        // The new id both stamps this reading's workers and makes any older ones outdated.
        val requestId = ++generation
        currentRequestId = requestId
        isPlaying = true
        VoiceConfig.state = VoiceConfig.state.copy(isPlaying = true, message = null, currentReadingIndex = 0)
        // Synthesis runs at most two chunks ahead of playback.
        val channel = Channel<CachedAudio>(2)
        // Synthesis runs on the IO pool and playback on the main scope; both get the same
        // requestId to compare with generation.
        scope.launch(Dispatchers.IO) { synthesizeChunks(chunks, requestId, channel) }
        scope.launch { PlayMusicCoroutine(channel, requestId).invoke() }
    }

    /** The cache file of one chunk's audio in one voice. */
    @JvmStatic
    fun cacheFileFor(text: String, voice: String): File {
        // Voice and text are joined by a newline before hashing, so one sentence in two voices
        // gets two files; the 16 digest bytes become a 32-character hex name.
        val digest = MessageDigest.getInstance("MD5").digest("$voice\n$text".toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(File(PlatformAndroidKt.requireContext().cacheDir, "tts_audio"), "$name.audio")
    }

    /** Synthesizes on the IO pool; false when no audio came or the reading changed meanwhile. */
    suspend fun synthesize(text: String, voice: String, file: File, generation: Long): Boolean =
        withContext(Dispatchers.IO) {
            // The running job is recorded under the file path; remove(key, job) later drops only
            // this job's entry, never a newer one's.
            val job = coroutineContext[Job]!!
            pendingJobs[file.absolutePath] = job
            try {
                synthesizeToFile(text, voice, file, generation)
            } finally {
                pendingJobs.remove(file.absolutePath, job)
            }
        }

    /**
     * Speaks [text] into [file]: over the speech socket (mp3), else with the Android engine. With a
     * [generation], nothing is written once another reading has started.
     */
    @JvmStatic
    fun synthesizeToFile(text: String, voice: String, file: File, generation: Long?): Boolean {
        // Checked before the network call and again after it, since the reading may change during
        // the wait of up to 60 seconds.
        if (generation != null && generation != this.generation) return false
        file.parentFile?.mkdirs()
        val audio = ByteArrayOutputStream()
        val done = CountDownLatch(1)
        val socket = ComposeInitializer.client.newWebSocket(
            Request.Builder().url(TTS_URL).build(),
            TtsSocketListener(ssml(text, voice), audio, done)
        )
        // On timeout the socket is cancelled, and whatever audio has arrived is still used below.
        if (!done.await(60, TimeUnit.SECONDS)) socket.cancel()
        if (generation != null && generation != this.generation) return false
        if (audio.size() > 0) {
            // Written to a .part file and then renamed, so the cache file is either complete or
            // absent; the result is whether the rename succeeded.
            val part = File(file.path + ".part")
            part.writeBytes(audio.toByteArray())
            return part.renameTo(file)
        }
        Log.w("ReaderTts", "no audio from the speech socket, using the Android engine")
        return synthesizeWithEngine(text, file)
    }

    private fun ssml(text: String, voice: String): String {
        // & is replaced first so the & of entities added later is not escaped again; for example
        // a<b becomes a&lt;b.
        val escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;")
        return "<speak version='1.0' xmlns='http://www.w3.org/2001/10/synthesis' xml:lang='zh-CN'>" +
            "<voice name='$voice'><prosody pitch='+0Hz' rate='+0%' volume='+0%'>$escaped</prosody></voice></speak>"
    }

    private fun synthesizeWithEngine(text: String, file: File): Boolean {
        // With no engine an initialization is started on the main scope, and the wait below gives
        // it up to 10 seconds; once the latch has counted down the wait returns at once.
        if (tts == null) scope.launch { ComposeInitializer.initialize() }
        if (!initLatch.await(10, TimeUnit.SECONDS) || !languageSupported) return false
        val engine = tts ?: return false
        // The file name doubles as the utterance id, which is how onUtteranceDone finds this
        // latch.
        val utteranceId = file.name
        val done = CountDownLatch(1)
        utteranceLatches[utteranceId] = done
        try {
            if (engine.synthesizeToFile(text, Bundle(), file, utteranceId) != TextToSpeech.SUCCESS) return false
            // The wait's result is ignored: after 60 seconds the file check below decides.
            done.await(60, TimeUnit.SECONDS)
        } finally {
            // The latch entry is removed on every path, the early return included.
            utteranceLatches.remove(utteranceId)
        }
        // Success needs a non-empty file, so an engine that reported done without output gives
        // false.
        return file.isFile && file.length() > 0
    }

    /** UtteranceListener: the engine finished (or failed) one utterance. */
    @JvmStatic
    fun onUtteranceDone(utteranceId: String?) {
        // A null or unknown id is ignored.
        utteranceLatches[utteranceId ?: return]?.countDown()
    }

    /** A file was added to the audio cache: the oldest files beyond the limit are deleted. */
    @JvmStatic
    fun registerFile(file: File) {
        // Only .audio files count, so .part files being written are neither counted nor deleted.
        val files = file.parentFile?.listFiles { f -> f.name.endsWith(".audio") } ?: return
        if (files.size <= CACHE_FILES) return
        // Example: with 203 files, the 3 with the oldest modification times are deleted.
        files.sortedBy { it.lastModified() }.take(files.size - CACHE_FILES).forEach { it.delete() }
    }

    /** The character of the chapter text being spoken now. */
    @JvmStatic
    fun currentIndex(): Int {
        val chunk = currentChunk ?: return VoiceConfig.state.position
        val fraction = runCatching {
            val player = mediaPlayer
            // A player whose duration is not yet known (0 or less), or one that throws, counts as
            // fraction 0.
            if (player != null && player.duration > 0) player.currentPosition.toFloat() / player.duration else 0f
        }.getOrDefault(0f)
        // Example: a 100-character chunk at offset 500, halfway through its audio, gives 550.
        return chunk.offset + (chunk.text.length * fraction.coerceIn(0f, 1f)).toInt()
    }

    /** The reading of all chunks ended. */
    @JvmStatic
    fun stopPlayback() {
        isPlaying = false
        currentChunk = null
        // The flags are cleared before saving and refreshing, so the notification built next shows
        // the play action and is no longer ongoing.
        VoiceConfig.state = VoiceConfig.state.copy(isPlaying = false)
        saveProgress()
        refresh()
    }

    /** Saves the book's reading position: its chapter and the character being read. */
    @JvmStatic
    fun saveProgress() {
        // Nothing is saved without a book or an app context.
        val book = book ?: return
        val context = AppContextHolder.context ?: return
        val state = VoiceConfig.state
        // An index outside items, or an item that is not an Episode, saves a null chapter id and
        // title.
        val episode = state.items.getOrNull(state.index) as? Episode
        // The position saved is state.position, not currentIndex(), and the fourth field is always
        // 0.
        val progress = ReaderProgressState(
            book.id, episode?.id, episode?.title, 0, state.position, System.currentTimeMillis()
        )
        context.getSharedPreferences("reader_progress", Context.MODE_PRIVATE).edit()
            .putString("progress_${book.id}", json.encodeToString(progressSerializer(), progress)).apply()
    }

    /** The saved position of a book, or null. */
    internal fun loadProgress(bookId: Int): ReaderProgressState? {
        val context = AppContextHolder.context ?: return null
        val saved = context.getSharedPreferences("reader_progress", Context.MODE_PRIVATE)
            .getString("progress_$bookId", null) ?: return null
        // Saved JSON that cannot be read gives null instead of an error.
        return runCatching { json.decodeFromString(progressSerializer(), saved) }.getOrNull()
    }

    @Suppress("UNCHECKED_CAST")
    private fun progressSerializer() = ReaderProgressState.Companion.serializer() as KSerializer<ReaderProgressState>

    /** A new book or chapter is read: its text follows through store(). */
    internal fun begin(book: BookSummary, episodes: List<Episode>, startIndex: Int, startCharOffset: Int) {
        this.book = book
        // Kept for store(), which reads the text that arrives from this offset.
        pendingOffset = startCharOffset
        VoiceConfig.state = VoiceConfig.state.copy(
            index = startIndex, items = episodes, isPlaying = true, isLoadingText = true,
            fullText = "", position = startCharOffset, textLength = 0, message = null
        )
        isPlaying = true
        refresh()
    }

    /** Stops whatever is being read: running syntheses and players of it end. */
    internal fun reset() {
        // Incrementing generation and matching currentRequestId to it makes every running
        // synthesis and player of the old reading outdated.
        generation++
        currentRequestId = generation
        isPlaying = false
        currentChunk = null
        // Errors from release are swallowed, so reset always goes on to clear the player.
        mediaPlayer?.let { runCatching { it.release() } }
        mediaPlayer = null
    }

    @JvmStatic
    fun refreshPlayback() = refresh()

    /** Shows (or updates) the read-aloud notification with its controls; cancels it when nothing is read. */
    @JvmStatic
    fun refresh() {
        val context = AppContextHolder.context ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val book = book
        // No book means nothing is being read, so the notification is removed instead of shown.
        if (book == null) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        // A new book's cover is loaded for the large icon (CoverBitmapLoader refreshes once it has it).
        val cover = book.coverUrl
        if (!cover.isNullOrBlank() && cover != lastCoverUrl) {
            lastCoverUrl = cover
            // The old bitmap is cleared as soon as a new URL starts loading, so the previous
            // book's cover is not shown in the meantime.
            coverBitmap = null
            scope.launch { CoverBitmapLoader(cover).load() }
        }
        // The channel is built and registered on every refresh; registering an existing id again
        // updates it and adds no second channel.
        val channel = AndroidApiHelper.createChannel(CHANNEL_ID, "听书播放")
        AndroidApiHelper.hideBadge(channel)
        manager.createNotificationChannel(channel)
        val state = VoiceConfig.state
        val episode = state.items.getOrNull(state.index) as? Episode
        // Each action gets its own request code (1 to 5), so the PendingIntents stay distinct and
        // FLAG_UPDATE_CURRENT refreshes each one's command extra.
        fun action(label: String, command: String, code: Int) = NotificationCompat.Action(
            0, label,
            PendingIntent.getBroadcast(
                context, code,
                Intent(ACTION).setPackage(context.packageName).putExtra("command", command),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Only one of pause and play is added, chosen by isPlaying; setOngoing follows the same
        // flag, so a paused notification can be swiped away.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(book.title)
            .setContentText(episode?.title ?: "")
            .setLargeIcon(coverBitmap)
            .setOnlyAlertOnce(true)
            .setOngoing(state.isPlaying)
            .addAction(action("上一章", "previous", 1))
            .addAction(if (state.isPlaying) action("暂停", "pause", 2) else action("播放", "resume", 3))
            .addAction(action("下一章", "next", 4))
            .addAction(action("停止", "stop", 5))
            .build()
        // A failure from notify is caught and ignored.
        runCatching { manager.notify(NOTIFICATION_ID, notification) }
    }
}

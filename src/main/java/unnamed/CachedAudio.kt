// A chunk whose audio is in the cache, handed from synthesis (ReaderTtsCoroutine) to playback (PlayMusicCoroutine).
package unnamed

import java.io.File

/**
 * An immutable pair; data-class equality and hashing compare both chunk and file.
 */
data class CachedAudio(val chunk: TextChunk, val file: File)

/*
 * Fetches the text of one episode, using the playlist's book summary.
 */
package unnamed

import com.priratra.chengziqipao.Episode

class LoadEpisodeCoroutine(
    private val playlist: ReaderPlaylist,
    private val item: Episode,
) {
    suspend fun run(): String = AudioFetcher.fetchText(playlist.summary, item)
}

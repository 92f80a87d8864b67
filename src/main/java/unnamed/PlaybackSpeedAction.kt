/*
 * Sets the playback speed in the UI state first and then in the repository, with kind choosing
 * whether the value is used as given or stepped.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * Playback speed: kind 0 sets the speed given, kind 1 (the player's "倍速" tool) steps from the
 * speed given to the next of 0.75/1.0/1.25/1.5/2.0, wrapping round.
 */
class PlaybackSpeedAction(
    private val episodeRepository: EpisodeRepository,
    private val playbackSpeed: MutableState<Float>,
    private val kind: Int,
) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        // indexOf uses exact float equality. A speed not in the list gives -1, so the result is
        // the first entry: 2.0 wraps to 0.75, and 1.1 also gives 0.75.
        val next = if (kind == 0) speed else SPEEDS[(SPEEDS.indexOf(speed) + 1) % SPEEDS.size]
        playbackSpeed.value = next
        episodeRepository.setSpeed(next)
    }

    companion object {
        val SPEEDS = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    }
}

/*
 * Lays out the full-screen player from top to bottom: cover, titles, a row of tool buttons, a seek
 * slider with elapsed and total time, an optional caption and the transport controls. The class is
 * a three-argument function whose invoke passes the BoxWithConstraintsScope, composer and change
 * flags into the content lambda. Sizes and gaps switch between two sets depending on the height
 * available. Position and duration live in shared MutableLongState holders that the slider, the
 * time labels and the position actions all receive, while user actions go out through the
 * callbacks.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BookmarkAdd
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.Episode

/**
 * All values are fixed at construction except the three state holders. durationMs and positionMs
 * are read during composition, so their changes redraw the slider and time labels, while showMenu
 * is only passed on to the menu tool's action.
 */
class PlaybackContent(
    private val onBack: () -> Unit,
    private val onMenu: () -> Unit,
    private val book: BookSummary,
    private val episode: Episode?,
    private val player: EpisodeRepository,
    private val caption: String?,
    private val isPlaying: Boolean,
    private val episodes: List<Episode>,
    private val episodeIndex: Int,
    private val onEpisodeSelected: (Episode) -> Unit,
    private val onSkip: () -> Unit,
    private val playbackSpeed: Float,
    private val onSpeedChange: (Float) -> Unit,
    private val isBookmarked: Boolean,
    private val onBookmarkClick: () -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val positionMs: MutableLongState,
) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // The composable body runs as (scope, composer, changed flags) at runtime.
        @Suppress("UNCHECKED_CAST")
        (content as (BoxWithConstraintsScope, Composer, Int) -> Unit)(
            p1 as BoxWithConstraintsScope,
            p2 as Composer,
            p3 as Int,
        )
    }

    /**
     * Reads maxHeight from the constraints scope, and below 850 dp the compact set applies: an 800
     * dp screen gets a 220 dp cover and 6 dp gaps, while 900 dp gets 340 dp and 48 dp. Most
     * spacers, both title font sizes and the controls' compact flag follow the same switch.
     */
    val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        val maxHeight = maxHeight
        val compactPlayer = maxHeight < 850.dp
        val coverSize = if (compactPlayer) 220.dp else 340.dp
        val contentSpacing = if (compactPlayer) 6.dp else 48.dp
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PlayerHeader(
                onBack = onBack,
                onMenu = onMenu,
            )
            Spacer(modifier = Modifier.height(height = if (compactPlayer) 2.dp else 44.dp))
            // The cover is centered and square, because its height is coverSize and
            // aspectRatio(1f) makes the width match.
            BookCover(
                book = book,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .height(height = coverSize)
                    .aspectRatio(ratio = 1f),
            )
            Spacer(modifier = Modifier.height(height = contentSpacing))
            // Shows the current episode's title, falling back to the book title when no episode is
            // set.
            Text(
                text = episode?.title ?: book.title,
                modifier = Modifier.fillMaxWidth(),
                fontSize = if (compactPlayer) 18.sp else 23.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(height = 8.dp))
            // The credit falls back from narrator to author, then to a fixed label when both are
            // null.
            Text(
                text = "《" + book.title + "》 · " + (book.narrator ?: book.author ?: "有声小说"),
                modifier = Modifier.fillMaxWidth(),
                color = Color(
                    color = 4283782485L,
                ),
                fontSize = if (compactPlayer) 12.sp else 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(height = if (compactPlayer) 6.dp else 42.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                PlayerTool(
                    icon = Icons.Rounded.Timer,
                    label = "定时",
                )
                PlayerTool(
                    icon = Icons.Rounded.SkipNext,
                    label = "跳过头尾",
                )
                // The speed label drops the fraction for whole numbers, so 1.0 shows as 1 and 1.5
                // as 1.5. The click handler is keyed on the speed and the callback, so it is
                // rebuilt whenever the speed changes.
                PlayerTool(
                    icon = Icons.Rounded.Speed,
                    label = (if (playbackSpeed == playbackSpeed.toInt().toFloat()) {
                            playbackSpeed.toInt().toString()
                        } else {
                            playbackSpeed.toString()
                        }) + "倍速",
                    onClick = remember(playbackSpeed, onSpeedChange) { SpeedChangeHandler(playbackSpeed, onSpeedChange) },
                )
                // This remember has no keys, so the action built on first composition, holding the
                // first showMenu, is kept for as long as this call site stays in composition.
                PlayerTool(
                    icon = Icons.Rounded.Menu,
                    label = "目录",
                    onClick = remember { DismissAction(2, showMenu) },
                )
                // The label follows isBookmarked, which is fixed per instance, so it changes only
                // when content built with the new flag is composed.
                PlayerTool(
                    icon = Icons.Rounded.BookmarkAdd,
                    label = if (isBookmarked) "已加入" else "加入书架",
                    onClick = onBookmarkClick,
                )
            }
            Spacer(modifier = Modifier.height(height = if (compactPlayer) 2.dp else 30.dp))
            // Progress is the position divided by the duration, clamped to 0..1: 30000 of 120000
            // ms gives 0.25, and a position past the end stays at 1. A duration of zero or below
            // yields 0 and skips the division.
            val progress = if (durationMs.longValue > 0L) {
                (positionMs.longValue.toFloat() / durationMs.longValue).coerceIn(0f, 1f)
            } else {
                0f
            }
            // Slider changes go to playerSeekAction with the player and both state holders. The
            // handler is keyed on the player only, so it keeps the state holders that were current
            // when that player was first seen.
            Slider(
                value = progress,
                onValueChange = remember(player) {
                    { value: Float -> playerSeekAction(player, durationMs, positionMs, value) }
                },
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color(
                        color = 4290624957L,
                    ),
                    inactiveTrackColor = Color(
                        color = 4293256677L,
                    ),
                ),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Elapsed and total time are formatted from the same state values the progress
                // uses, so the labels and the slider stay in step.
                Text(
                    text = formatDuration(positionMs.longValue),
                    color = Color(
                        color = 4288256409L,
                    ),
                    fontSize = 13.sp,
                )
                Text(
                    text = formatDuration(durationMs.longValue),
                    color = Color(
                        color = 4288256409L,
                    ),
                    fontSize = 13.sp,
                )
            }
            // The caption line is composed only when caption is non-null.
            caption?.let { Text(text = it, modifier = Modifier.fillMaxWidth().padding(top = 6.dp), color = Color(
                color = 4290787627L,
            ), fontSize = 13.sp, textAlign = TextAlign.Center) }
            Spacer(modifier = Modifier.height(height = if (compactPlayer) 2.dp else 28.dp))
            // Rewind and forward share PlayerPositionAction, differ only in the last argument, and
            // are remembered per player.
            PlayerControls(
                isCompact = compactPlayer,
                isPlaying = isPlaying,
                onRewind = remember(player) { PlayerPositionAction(player, positionMs, 1) },
                onPrevious = remember(episodes, episodeIndex, onEpisodeSelected) {
                    // Previous and next share EpisodeNavigator with the current index and list and
                    // differ only in the second argument. Both are rebuilt when the episodes, the
                    // index or the callback change.
                    EpisodeNavigator(episodeIndex, 0, episodes, onEpisodeSelected)
                },
                onPlayPause = onSkip,
                onNext = remember(episodes, episodeIndex, onEpisodeSelected) {
                    EpisodeNavigator(episodeIndex, 1, episodes, onEpisodeSelected)
                },
                onForward = remember(player) { PlayerPositionAction(player, positionMs, 0) },
            )
        }
    }
}

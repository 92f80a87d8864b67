package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


/**
 * The listen page (the fourth tab, and the ListenState screen): the item being read aloud
 * (VoiceConfig.state) with previous, play/pause and next, the same commands as the
 * notification's (PlaybackControlReceiver). [onOpen] (title, text) is the scaffold's text-page
 * opener; this page has no text entry of its own.
 */
@Composable
fun ListenScreenContent(onOpen: (String, String) -> Unit) {
    val state = VoiceConfig.state
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "听书", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
    if (state.items.isEmpty()) {
            EmptyPlayerHint("还没有正在播放的内容")
            return@Column
        }
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "${state.index + 1} / ${state.items.size}",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF666666),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { ReaderAudioCache.playAt((state.index - 1).coerceAtLeast(0)) }) {
                playerControlIcon(false, 1)
            }
            IconButton(onClick = { if (state.isPlaying) ReaderAudioCache.pause() else ReaderAudioCache.resume() }) {
                Icon(
                    imageVector = if (state.isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                    contentDescription = if (state.isPlaying) "暂停" else "播放",
                    modifier = Modifier.size(58.dp),
                )
            }
            IconButton(onClick = { ReaderAudioCache.playAt((state.index + 1).coerceAtMost(state.items.lastIndex)) }) {
                playerControlIcon(false, 2)
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

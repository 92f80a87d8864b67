/*
 * A composition effect that sets the root screen to the welfare screen each time it runs, without
 * checking the current screen.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The welfare tab (AppScaffoldContent2) draws nothing itself: entering it shows the welfare screen. */
class TabRedirectEffect(
    val screen: MutableState<ReaderState>,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        screen.value = WelfareState
    }
}

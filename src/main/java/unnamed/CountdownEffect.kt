package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Timer effect on [countdownRef]. Type 1 clears a boolean flag after a delay;
 * every other type lowers a positive counter by one after a one-second wait.
 */
class CountdownEffect(
    private val countdownRef: MutableState<Any?>,
    private val type: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (type) {
            1 -> {
                if (!(countdownRef.value as Boolean)) return
                delay(flipAnimDurationMs)
                countdownRef.value = false
            }

            else -> {
                // Stops at zero, so the counter never goes below 0. Example: 3 becomes 2 after one
                // second.
                if ((countdownRef.value as Number).toInt() <= 0) return
                delay(countdownStepMs)
                // Re-reads the value after the wait, so a change made during it becomes the base.
                countdownRef.value = (countdownRef.value as Number).toInt() - 1
            }
        }
    }

    companion object {
        /** Wait before the type 1 flag is cleared. */
        val flipAnimDurationMs = 10000L

        /** Wait before each countdown step. */
        val countdownStepMs = 1000L
    }
}

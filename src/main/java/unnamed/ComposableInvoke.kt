package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content from lowered code (a non-composable invoke that holds a composer): a
 * composable lambda is, at run time, a function of the composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(content: @Composable () -> Unit, composer: Composer, changed: Int) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}

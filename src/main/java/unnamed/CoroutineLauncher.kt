/*
 * Lets Java call launch with optional arguments chosen by mask. A set bit uses the default and
 * ignores the argument; a clear bit needs the argument non-null, or !! throws. For example, mask 3
 * launches with EmptyCoroutineContext and CoroutineStart.DEFAULT.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Java entry to kotlinx `launch` with its defaults (mask bit 1: no context, bit 2: no start). */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block
    )
}

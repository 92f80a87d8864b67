/*
 * SupervisorJob keeps one failed child from cancelling the scope or its other jobs, and nothing
 * here ever cancels the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Process-wide coroutine scope for app work that outlives any screen (IO dispatcher). */
object AppExecutors {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

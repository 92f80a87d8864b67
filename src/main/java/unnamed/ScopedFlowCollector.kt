/*
 * Each emitted value starts a fresh child coroutine that runs transform and collector on it, after
 * the previous child has stopped. The job field in holder is the state shared between emits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScopedFlowCollector(
    private val holder: ScopeHolder,
    private val scope: CoroutineScope,
    private val transform: FlowTransform,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val currentHolder = holder
        val currentJob = currentHolder.job as Job?

        // Cancel the previous child and wait for it before starting the next one
        if (currentJob != null) {
            currentJob.cancel(CancellationFailure("Child of the scoped flow was cancelled"))
            currentJob.join()
        }

        // UNDISPATCHED runs the child in the caller's thread until it first suspends. The stored
        // job is what the next emit cancels.
        currentHolder.job = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = FlowCollectCoroutine(transform, collector, value, null)
        )
    }
}

/*
 * Collects a FlowTransform's flow through a ScopedFlowCollector built from the scope, transform
 * and target collector; invokeTransform passes one value to the handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun invokeTransform(transform: FlowTransform, value: Any?, collector: FlowCollector<Any?>) {
    transform.handler(collector, value)
}

suspend fun collectTransformed(scope: CoroutineScope, transform: FlowTransform, collector: FlowCollector<Any?>) {
    // A new CoroutineRef is made for each call.
    val abortHolder = CoroutineRef()
    transform.flow.collect(
        ScopedFlowCollector(
            owner = abortHolder,
            scope = scope,
            data = transform,
            delegate = collector,
        ),
    )
}

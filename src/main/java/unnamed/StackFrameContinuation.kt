// Stand-in for kotlinx.coroutines' StackFrameContinuation (package-private there): a continuation run in another context.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Reports its own context while passing every result unchanged to uCont.
 */
class StackFrameContinuation(
    private val uCont: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?>, CoroutineStackFrame {
    /**
     * In stack walks, the wrapped continuation becomes the next frame when it is one.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = uCont as? CoroutineStackFrame

    override fun resumeWith(result: Result<Any?>) {
        uCont.resumeWith(result)
    }

    /**
     * Contributes no frame of its own to stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}

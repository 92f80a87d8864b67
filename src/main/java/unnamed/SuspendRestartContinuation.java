/*
 * Continuation for BookRepository.loadHomeConfig. When resumed, it stores the result, sets the
 * sign bit of label, and calls loadHomeConfig(false, this) again so the same repository carries on
 * with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRestartContinuation extends ContinuationImpl {
    public final BookRepository repository;
    public Object result;
    public int label;

    public SuspendRestartContinuation(BookRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.repository.loadHomeConfig(false, this);
    }
}

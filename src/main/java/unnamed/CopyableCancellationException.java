/*
 * Cancellation exception that carries a Job and can copy itself through CopyableThrowable. The Job
 * field is transient, so Java serialization skips it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CopyableThrowable;
import kotlinx.coroutines.Job;

public final class CopyableCancellationException extends CancellationException implements CopyableThrowable {
    public final transient Job reference;

    public CopyableCancellationException(String message, Job reference) {
        super(message);
        this.reference = reference;
    }

    @Override
    public final Throwable createCopy() {
        // Use message or empty string if null
        String msg = getMessage();
        if (msg == null) msg = "";
        CopyableCancellationException copy = new CopyableCancellationException(msg, reference);
        // Chaining the original as the cause keeps its stack trace reachable from the copy.
        copy.initCause(this);
        return copy;
    }
}

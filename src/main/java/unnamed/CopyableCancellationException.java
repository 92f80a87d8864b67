package unnamed;

import java.util.concurrent.CancellationException;

public final class CopyableCancellationException extends CancellationException implements CopyableThrowable {
    /**
     * Transient, so the reference is dropped if the exception is serialized.
     */
    public final transient JobHandle reference;

    public CopyableCancellationException(String message, JobHandle reference) {
        super(message);
        this.reference = reference;
    }

    @Override
    public final Throwable createCopy() {
        // Use message or empty string if null
        String msg = getMessage();
        if (msg == null) msg = "";
        // The copy shares the job reference and records this instance as its cause, so the
        // original trace stays reachable.
        CopyableCancellationException copy = new CopyableCancellationException(msg, reference);
        copy.initCause(this);
        return copy;
    }
}

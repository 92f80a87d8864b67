/*
 * Lets a caller walk a channel's elements one at a time, and suspend while waiting for them,
 * through a hasNext/next pair. hasNext claims the next receive index from the channel's shared
 * counter, finds the segment and cell for it, and calls tryReceiveAt. It retries until it gets an
 * element or sees the channel closed, and suspends through a cancellable continuation when the
 * channel asks for a waiter. The element or a closed marker is parked in state until next returns
 * it. Callers must alternate hasNext and next, and the waiter field is shared with onClosed while
 * the iterator is suspended.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelElementIterator implements SegmentWaiter {
    public final ChunkResource channel;
    /**
     * Holds NO_RESULT until hasNext succeeds, then the received element, or CLOSED once the
     * channel was found closed; next reads it and resets it to NO_RESULT.
     */
    public Object state = ChannelSymbols.NO_RESULT;
    /**
     * Set only while hasNext is waiting on a receive, so onClosed can forward to it; cleared again
     * once the waiting attempt gets a value or the channel is found closed.
     */
    public CancellableWaiter waiter;

    public ChannelElementIterator(ChunkResource channel) {
        this.channel = channel;
    }

    /**
     * Returns Boolean.TRUE or FALSE when the answer is known at once, otherwise whatever
     * continuation.getResult gives for the suspended call, which is resumed later with TRUE, FALSE
     * or a FailureResult.
     */
    public final Object hasNext(Continuation frame) {
        Object result = this.state;
        SemaphoreState noResult = ChannelSymbols.NO_RESULT;
        boolean hasElement = true;
        // Any other state means an element from an earlier hasNext is still unread, so the method
        // answers true without touching the channel again.
        if (result == noResult || result == ChannelSymbols.CLOSED) {
            AtomicReferenceFieldUpdater receiveSegment = ChunkResource.receiveSegmentField;
            ChunkResource channel = this.channel;
            CellSegment segment = (CellSegment) receiveSegment.get(channel);
            while (true) {
                // The channel is checked for closure before each new index is claimed. A close
                // cause is rethrown unchecked; without one the loop stops and hasNext answers
                // false, leaving CLOSED in state for next.
                if (channel.isClosed(ChunkResource.closeStatusField.get(channel), true)) {
                    this.state = ChannelSymbols.CLOSED;
                    Throwable cause = channel.getCloseCause();
                    if (cause != null) {
                        int recoveryMode = RecoveryConfig.mode;
                        throw sneakyThrow(cause);
                    }
                    hasElement = false;
                    break;
                }
                // Each pass claims a fresh receive index. If SEGMENT_SIZE were 32, index 70 would
                // map to segment 70 / 32 = 2 and cell 70 % 32 = 6.
                long index = ChunkResource.receiveCounterField.getAndIncrement(channel);
                long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                long segmentId = index / segmentSize;
                int cell = (int) (index % segmentSize);
                CellSegment current;
                if (segment.id != segmentId) {
                    // The search starts from the last known segment; a null result drops this
                    // index and the loop claims another.
                    current = channel.findSegment(segmentId, segment);
                    if (current == null) {
                        continue;
                    }
                } else {
                    current = segment;
                }
                // The first attempt passes no waiter, so the channel can answer with an element,
                // RETRY, NEEDS_WAITER or SUSPEND.
                Object update = channel.tryReceiveAt(current, cell, index, null);
                SemaphoreState suspend = ChannelSymbols.SUSPEND;
                if (update != suspend) {
                    SemaphoreState retry = ChannelSymbols.RETRY;
                    if (update == retry) {
                        // On RETRY the claimed cell yielded nothing, so the loop moves on to a new
                        // index. The previous segment link is cleaned only when a sender has
                        // already gone past this index.
                        if (index < channel.sendCount()) {
                            current.cleanPrevious();
                        }
                        segment = current;
                        continue;
                    }
                    // The channel needs a waiter before this cell can be received, so the caller's
                    // frame is wrapped in a cancellable continuation and stored in waiter before
                    // the same cell is tried again with this iterator as waiter.
                    if (update == ChannelSymbols.NEEDS_WAITER) {
                        CancellableWaiter continuation = BookKeys.createCancellable(ListFactory.intercepted(frame));
                        suspended: {
                            try {
                                this.waiter = continuation;
                                Object update2 = channel.tryReceiveAt(current, cell, index, this);
                                // SUSPEND means the iterator stayed registered in the cell. The
                                // segment and cell are handed to the waiter through onClosed, and
                                // the call returns the suspension result further down.
                                if (update2 == suspend) {
                                    onClosed(current, cell);
                                } else {
                                    if (update2 == retry) {
                                        if (index < channel.sendCount()) {
                                            current.cleanPrevious();
                                        }
                                        CellSegment retrySegment = (CellSegment) ChunkResource.receiveSegmentField.get(channel);
                                        // Same claim-and-receive loop as above, but with this
                                        // iterator as waiter. Its result goes to the continuation
                                        // rather than being returned directly.
                                        while (true) {
                                            if (channel.isClosed(ChunkResource.closeStatusField.get(channel), true)) {
                                                CancellableWaiter pending = this.waiter;
                                                this.waiter = null;
                                                this.state = ChannelSymbols.CLOSED;
                                                Throwable cause = channel.getCloseCause();
                                                // On close the waiter is taken out of the field
                                                // before it is resumed, so onClosed can no longer
                                                // reach it. The caller gets FALSE, or a
                                                // FailureResult carrying the close cause.
                                                if (cause == null) {
                                                    pending.resumeWith(Boolean.FALSE);
                                                    break suspended;
                                                }
                                                pending.resumeWith(new FailureResult(cause));
                                                break suspended;
                                            }
                                            long retryIndex = ChunkResource.receiveCounterField.getAndIncrement(channel);
                                            long retrySegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                            long retrySegmentId = retryIndex / retrySegmentSize;
                                            int retryCell = (int) (retryIndex % retrySegmentSize);
                                            CellSegment retryCurrent;
                                            if (retrySegment.id != retrySegmentId) {
                                                retryCurrent = channel.findSegment(retrySegmentId, retrySegment);
                                                if (retryCurrent == null) {
                                                    continue;
                                                }
                                            } else {
                                                retryCurrent = retrySegment;
                                            }
                                            Object update3 = channel.tryReceiveAt(retryCurrent, retryCell, retryIndex, this);
                                            if (update3 == ChannelSymbols.SUSPEND) {
                                                onClosed(retryCurrent, retryCell);
                                                break suspended;
                                            }
                                            if (update3 == ChannelSymbols.RETRY) {
                                                if (retryIndex < channel.sendCount()) {
                                                    retryCurrent.cleanPrevious();
                                                }
                                                retrySegment = retryCurrent;
                                                continue;
                                            }
                                            // With a waiter already supplied, the channel is not
                                            // expected to ask for one again.
                                            if (update3 == ChannelSymbols.NEEDS_WAITER) {
                                                throw new IllegalStateException("unexpected");
                                            }
                                            retryCurrent.cleanPrevious();
                                            this.state = update3;
                                            this.waiter = null;
                                            break;
                                        }
                                    } else {
                                        current.cleanPrevious();
                                        this.state = update2;
                                        this.waiter = null;
                                    }
                                    // Reached after an element was stored in state, whether by the
                                    // first attempt or by the retry loop, so the suspended hasNext
                                    // completes with true.
                                    continuation.resume(Boolean.TRUE, null);
                                }
                            } catch (Throwable throwable) {
                                continuation.releaseClaim();
                                throw throwable;
                            }
                        }
                        // Returns the value already resumed, if there is one, or the
                        // continuation's suspension result.
                        return continuation.getResult();
                    }
                    // Any other result is the element itself: it is kept in state for next, and
                    // the segment link behind it is cleaned.
                    current.cleanPrevious();
                    this.state = update;
                    break;
                }
                // Only SUSPEND reaches here, which the waiter-less first attempt is not expected
                // to return; the state error is logged and null is returned.
                Logger2.stateError("unreachable");
                return null;
            }
        }
        return hasElement;
    }

    @Override
    public final void onClosed(BaseSegment segment, int index) {
        CancellableWaiter current = this.waiter;
        if (current != null) {
            current.onClosed(segment, index);
        }
    }

    /**
     * Requires a preceding hasNext. It hands back the stored element and resets state to
     * NO_RESULT, so the following hasNext receives afresh.
     */
    public final Object next() {
        Object result = this.state;
        SemaphoreState noResult = ChannelSymbols.NO_RESULT;
        if (result == noResult) {
            Logger2.stateError("`hasNext()` has not been invoked");
            return null;
        }
        this.state = noResult;
        // After hasNext answered false, next throws the channel's receive exception unchecked
        // instead of returning a value.
        if (result == ChannelSymbols.CLOSED) {
            Throwable exception = this.channel.getReceiveException();
            int recoveryMode = RecoveryConfig.mode;
            throw sneakyThrow(exception);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

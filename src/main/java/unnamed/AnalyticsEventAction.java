/*
 * Wraps an event time and exception as a ListenerSet event; invoke casts the listener it is given
 * to AnalyticsListener and reports the exception through one of four error callbacks picked by
 * kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventAction implements ListenerSet.Event {
    /**
     * Fixed at construction: 0 is an audio sink error, 1 an audio codec error, 2 a video codec
     * error.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AnalyticsEventAction(AnalyticsListener.EventTime eventTime, Exception error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    /**
     * A listener that is not an AnalyticsListener fails the cast with ClassCastException.
     */
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).onAudioSinkError(this.eventTime, this.error);
                return;
            case 1:
                ((AnalyticsListener) listener).onAudioCodecError(this.eventTime, this.error);
                return;
            case 2:
                ((AnalyticsListener) listener).onVideoCodecError(this.eventTime, this.error);
                return;
            // Every kind of 3 or more is routed to onDrmSessionManagerError.
            default:
                ((AnalyticsListener) listener).onDrmSessionManagerError(this.eventTime, this.error);
                return;
        }
    }
}

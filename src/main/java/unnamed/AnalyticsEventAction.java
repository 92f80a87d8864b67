package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * One analytics event is delivered to each listener in a ListenerSet. kind picks which collector
 * method receives the event time, error and listener.
 */
public final class AnalyticsEventAction implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public AnalyticsEventAction(AnalyticsListener.EventTime eventTime, Exception error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.I(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.L(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.s0(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
            // Every kind of 3 or more is routed to DefaultAnalyticsCollector.c.
            default:
                DefaultAnalyticsCollector.c(this.eventTime, this.error, (AnalyticsListener) listener);
                return;
        }
    }
}

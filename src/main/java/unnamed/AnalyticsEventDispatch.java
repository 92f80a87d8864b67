package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Only kind 0 routes to onAudioDecoderReleased; every other kind goes to onVideoDecoderReleased. The stored text is forwarded unchanged as
 * the second argument.
 */
public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String text;

    /**
     * kind is the last constructor parameter, unlike the field order.
     */
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, String str, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.text = str;
    }

    @Override
    public final void invoke(Object listenerObj) {
        String mimeType = this.text;
        AnalyticsListener listener = (AnalyticsListener) listenerObj;
        switch (kind) {
            case 0:
                listener.onAudioDecoderReleased(this.eventTime, mimeType);
                return;
            default:
                listener.onVideoDecoderReleased(this.eventTime, mimeType);
                return;
        }
    }
}

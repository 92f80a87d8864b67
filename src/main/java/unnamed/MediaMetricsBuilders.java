/*
 * Static one-line helpers that set single fields on platform TrackChangeEvent and ContentInfo
 * builders, plus a check of a LogSessionId against the none value. Each setter changes the given
 * builder in place and discards the builder the platform returns. A caller therefore makes several
 * calls on one builder and builds it afterwards.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class MediaMetricsBuilders {
    public static void applyChannelCount(TrackChangeEvent.Builder builder, int value) {
        builder.setChannelCount(value);
    }
    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int value) {
        builder.setAudioSampleRate(value);
    }
    public static void applyBitrate(TrackChangeEvent.Builder builder, int value) {
        builder.setBitrate(value);
    }
    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String value) {
        builder.setSampleMimeType(value);
    }
    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String value) {
        builder.setContainerMimeType(value);
    }
    public static void applyWidth(TrackChangeEvent.Builder builder, int value) {
        builder.setWidth(value);
    }
    public static void applyHeight(TrackChangeEvent.Builder builder, int value) {
        builder.setHeight(value);
    }
    public static void applyCodecName(TrackChangeEvent.Builder builder, String value) {
        builder.setCodecName(value);
    }
    public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
    /**
     * Uses equals against the platform's none constant, so a null logSessionId throws
     * NullPointerException instead of returning false.
     */
    public static boolean isLogSessionNone(LogSessionId logSessionId) {
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}

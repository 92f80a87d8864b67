/*
 * Static helpers that set flags and a caption-format list on an android.media.MediaParser by their
 * string parameter keys, plus one that queries historical process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.media.MediaParser;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaParserConfig {

    /**
     * Each boolean setter only ever passes Boolean.TRUE; keys are matched by exact spelling, case
     * included.
     */
    public static void disableMatroskaCuesSeeking(MediaParser parser) {
        parser.setParameter(
                "android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }

    public static void enableCaptionDeclarationOverride(MediaParser parser) {
        parser.setParameter(
                "android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static void enableChunkIndexAsFormat(MediaParser parser) {
        parser.setParameter(
                "android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }

    public static void enableDummySeekMap(MediaParser parser) {
        parser.setParameter(
                "android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    /**
     * Passes pid 0 and maxNum 0, which the ActivityManager API reads as all processes of package
     * str with no limit on the count.
     */
    public static List getProcessExitReasons(ActivityManager activityManager,String str) {
        return activityManager.getHistoricalProcessExitReasons(str, 0, 0);
    }

    public static void setExposedCaptionFormats(MediaParser parser, ArrayList exposedCaptionFormats) {
        parser.setParameter(
                "android.media.mediaParser.exposeCaptionFormats", exposedCaptionFormats);
    }

}

/*
 * Two scroll-feedback callbacks keyed by input device, source and axis. One fires when scrolling
 * hits the start or end limit; the other carries each scroll step's pixel delta.
 */
package unnamed;

// Stand-in for androidx.core's package-private ScrollFeedbackProviderCompat impl interface: only the members ScrollFeedbackWrapper implements.
public interface ScrollFeedbackHandler {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}

// Stand-in for the varbto device performance grader: only the members the app calls; it grades nothing.
package com.varbto.utils.performance;

import com.varbto.utils.api.OnStaticScoreReadyListener;

public class DevicePerformanceGrader {
    /** Middle of a 0..100 scale: neither a low-end nor a high-end device. */
    private static final int NEUTRAL_SCORE = 50;

    public void notifyStaticScoreReady(OnStaticScoreReadyListener listener) {
        if (listener != null) {
            listener.onStaticScoreReady(NEUTRAL_SCORE);
        }
    }
}

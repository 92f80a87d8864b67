// Stand-in for the varbto performance utility's score listener: the one callback the grader stand-in makes.
package com.varbto.utils.api;

public interface OnStaticScoreReadyListener {
    void onStaticScoreReady(int score);
}

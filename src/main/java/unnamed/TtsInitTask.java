/*
 * Completes the text-to-speech setup held in ReaderAudioCache. When action is 0 and an engine
 * exists, it attaches an UtteranceListener and records whether Simplified Chinese can be used.
 * Whatever the action, initLatch is counted down so threads waiting on it can proceed.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitTask implements Runnable {
    public final int action;

    public TtsInitTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        int action = this.action;
        TextToSpeech textToSpeech = ReaderAudioCache.tts;
        if (action == 0 && textToSpeech != null) {
            textToSpeech.setOnUtteranceProgressListener(new UtteranceListener());
            int language = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
            // -1: language data missing, -2: language not supported
            ReaderAudioCache.languageSupported = language != -1 && language != -2;
        }
        ReaderAudioCache.initLatch.countDown();
    }
}

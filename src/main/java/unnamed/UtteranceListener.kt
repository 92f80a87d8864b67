// Progress of the Android engine's utterances (TtsInitTask installs it): a finished or failed file releases its waiter.
package unnamed

import android.speech.tts.UtteranceProgressListener

class UtteranceListener : UtteranceProgressListener() {
    /**
     * Start events need no handling; only the end of an utterance matters here.
     */
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) = ReaderAudioCache.onUtteranceDone(utteranceId)

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = ReaderAudioCache.onUtteranceDone(utteranceId)

    /**
     * Both error overloads go to the same call, so whichever one the engine uses, the waiter is
     * released just as on success.
     */
    override fun onError(utteranceId: String?, errorCode: Int) = ReaderAudioCache.onUtteranceDone(utteranceId)
}

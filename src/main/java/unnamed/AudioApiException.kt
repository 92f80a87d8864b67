// Thrown by BookRepository.resolveEpisode when the AudioApi answers with an error status.
package unnamed

/**
 * Callers can read status and diagnosticId from the fields; the message repeats both, printing
 * "null" when diagnosticId is absent.
 */
class AudioApiException(val status: Int, val diagnosticId: String?) :
    Exception("AudioApi error: status=$status diagnosticId=$diagnosticId")

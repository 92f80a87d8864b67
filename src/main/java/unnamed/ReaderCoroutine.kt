package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.priratra.chengziqipao.BookSummary
import java.io.File

/**
 * Finds the loaded book in [summaries] (or else in [input]), stamps its last-read time
 * and saves the updated list.
 */
fun updateReadTime(
    summaries: SnapshotStateList<BookSummary>,
    input: SnapshotStateList<BookSummary>,
    libraryStore: LibraryStore,
    loadingState: LoadingState2,
) {
    // The entry in summaries wins and input is only a fallback. If neither holds the id, nothing
    // is stamped or saved.
    val readBook = summaries.firstOrNull { it.id == loadingState.book.id } ?: input.firstOrNull { it.id == loadingState.book.id }
    readBook?.let {
        val context = AppContextHolder.context
        // The stamped copy goes into summaries even when it was found only in input, then the
        // whole list is saved as the history.
        updateBookSummary(summaries, it.copy(lastListenedAtMillis = System.currentTimeMillis()))
        libraryStore.saveHistory(summaries)
    }
}

/**
 * Requests focus and shows the keyboard when the field already holds text.
 */
fun focusAndShowKeyboard(value: TextFieldValue, controller: SoftwareKeyboardController?, requester: FocusRequester) {
    if (value.text.isNotEmpty()) {
        // A failed focus request is swallowed, so the keyboard is still shown.
        runCatching { requester.requestFocus() }
        controller?.show()
    }
}

/**
 * Synthesizes the chunk's audio ahead of time and always clears its pending key afterwards.
 */
fun prewarmTts(chunk: TextChunk, text: String, file: File, key: String) {
    try {
        val startedAt = SystemClock.elapsedRealtime()
        // Only a successful synthesis registers the file and logs its timing.
        if (ReaderAudioCache.synthesizeToFile(chunk.text, text, file, null)) {
            ReaderAudioCache.registerFile(file)
            Log.d("ReaderTts", "prewarmed chars=${chunk.text.length} in=${SystemClock.elapsedRealtime() - startedAt}ms")
        }
    } finally {
        // Runs on success, failure or exception, so the key never stays pending.
        ReaderAudioCache.pendingKeys.remove(key)
    }
}

/** Puts [book] in place of the entry with its id, or first in [summaries] when none has it. */
fun updateBookSummary(summaries: SnapshotStateList<BookSummary>, book: BookSummary) {
    val index = summaries.indexOfFirst { it.id == book.id }
    if (index >= 0) summaries[index] = book else summaries.add(0, book)
}

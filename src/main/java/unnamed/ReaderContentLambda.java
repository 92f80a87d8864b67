/*
 * Wraps one reader-screen composition as a Function2 of composer and change flags, so it can be
 * passed where the Compose runtime expects content. The constructor captures the book's URL, title
 * and cover and the owning activity. invoke forwards all of them, with the composer and flags it
 * receives, to ReaderActivity.invokeComposeReaderScreen and returns that call's Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.priratra.chengziqipao.ReaderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content lambdas of the reader activity, picked by id. 5: the crawler reader screen for one book.
 */
public final class ReaderContentLambda implements Function2<Composer, Integer, Unit> {
    private final String bookUrl;
    private final String bookTitle;
    private final String bookCover;
    private final ReaderActivity activity;
    private final int id;

    public ReaderContentLambda(String bookUrl, String bookTitle, String bookCover, ReaderActivity activity, int id) {
        this.bookUrl = bookUrl;
        this.bookTitle = bookTitle;
        this.bookCover = bookCover;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Only id 5 has a body. Any other id throws when the content is first composed, so a wrong
        // id shows up at once instead of rendering an empty screen.
        if (id != 5) {
            throw new IllegalArgumentException("ReaderContentLambda " + id);
        }
        return ReaderActivity.invokeComposeReaderScreen(bookUrl, bookTitle, bookCover, activity, composer, changed);
    }
}

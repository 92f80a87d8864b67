/*
 * Splits text into lines lazily, treating \n, \r and \r\n as breaks, and yields each line without
 * its break. hasNext scans from position for the next break and caches the line end and break
 * length; state 0 means not yet scanned, 1 a line ready, 2 finished. next returns the ready line
 * and moves position past the break. A trailing break yields a final empty line, and empty text
 * yields one empty line.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineSequenceIterator implements Iterator, KMappedMarker {
    public final CharSequence text;
    public int state;
    public int position;
    public int lineEnd;
    public int nextStart;

    public LineSequenceIterator(CharSequence charSequence) {
        charSequence.getClass();
        this.text = charSequence;
    }

    @Override
    public final boolean hasNext() {
        int current = state;
        if (current != 0) {
            return current == 1;
        }
        if (nextStart < 0) {
            state = 2;
            return false;
        }
        CharSequence charSequence = text;
        int length = charSequence.length();
        int textLength = charSequence.length();
        // -1 marks that no line break follows the current line
        int delimiterLength = -1;
        for (int index = position; index < textLength; index++) {
            char charAt = charSequence.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                continue;
            }
            delimiterLength = 1;
            if (charAt == '\r') {
                int following = index + 1;
                if (following < charSequence.length() && charSequence.charAt(following) == '\n') {
                    delimiterLength = 2;
                }
            }
            length = index;
            break;
        }
        state = 1;
        nextStart = delimiterLength;
        lineEnd = length;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            String line = text.subSequence(position, lineEnd).toString();
            // Example "a\r\nb": the first line ends at 1 with a break of 2, so position becomes 3;
            // the last line stores -1, so the following hasNext stops.
            position = nextStart + lineEnd;
            return line;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

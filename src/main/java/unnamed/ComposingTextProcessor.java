/*
 * Gathers text for a token. setText appends to a text buffer and keeps a trimmed, normalized copy
 * in trimmedText. The character callbacks fill a word buffer and a composition buffer, and
 * commitWord moves them into a small dictionary that maps each word to its composition text.
 * commitWord empties both buffers every time, so an entry pairs one word with the composition text
 * gathered since the previous commit. resetState clears all of this state, plus the inherited
 * indexes, so the object can be reused.
 */
package unnamed;

public abstract class ComposingTextProcessor extends TextToken {

    public final TextAccumulator compositionBuffer = new TextAccumulator(29);
    /**
     * Created lazily by commitWord and set to null again by resetState. isInDictionary returns
     * false until commitWord has run.
     */
    public AttributeMap dictionary;
    /**
     * When this is set and no composition text was collected, commitWord stores an empty string
     * for the word instead of null.
     */
    public boolean hasPending;
    public boolean hasValue;
    public final TextAccumulator textBuffer = new TextAccumulator(29);
    public String trimmedText;
    public final TextAccumulator wordBuffer = new TextAccumulator(29);

    public ComposingTextProcessor(TokenReader reader, TokenSettings settings) {
        super(reader);
    }

    @Override
    public void reset() {
        resetState();
    }

    public final void onWordChar(int port, int offset, char c) {
        wordBuffer.appendChar(c);
    }

    public final void onCompositionChar(int port, int offset, char c) {
        compositionBuffer.appendChar(c);
    }

    /**
     * A code point is appended to the builder if one exists. If the buffer holds only a plain
     * string, ensureBuilder is called first and the point is appended to the builder it leaves. If
     * the buffer is empty, the point becomes the text by itself, so the first code point does not
     * create a builder.
     */
    public final void onCompositionCodePoints(int port, int offset, int[] codePoints) {
        for (int codePoint : codePoints) {
            StringBuilder builder = (StringBuilder) compositionBuffer.builder;
            if (builder != null) {
                builder.appendCodePoint(codePoint);
            } else if ((String) compositionBuffer.text != null) {
                compositionBuffer.ensureBuilder();
                StringBuilder created = (StringBuilder) compositionBuffer.builder;
                created.appendCodePoint(codePoint);
            } else {
                char[] unicodeChars = ArrayUtil.toChars(codePoint);
                compositionBuffer.text = new String(unicodeChars);
            }
        }
    }

    public final void setText(String raw) {
        String sanitized = raw.replace('\0', '\ufffd');

        textBuffer.appendText(sanitized);

        // The trim runs over the whole buffer, not just raw. Repeated calls therefore yield the
        // trimmed concatenation of every text given so far.
        String text = textBuffer.value();

        int start = 0;
        int end = text.length() - 1;
        boolean scanningFromEnd = false;

        // Trims from both ends each char for which compareInts(c, 32) is not positive. The start
        // index moves forward until it meets a non-blank char, then the end index moves back. For
        // "  ab " start stops at 2 and end falls from 4 to 3, which gives "ab". An all-blank
        // string leaves start past end and yields "".
        while (start <= end) {
            char currentChar = scanningFromEnd ? text.charAt(end) : text.charAt(start);

            boolean isWhitespace = AdConfigHelper.compareInts(currentChar, 32) <= 0;
            if (!scanningFromEnd) {
                if (!isWhitespace) {
                    scanningFromEnd = true;
                } else {
                    start++;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }
                end--;
            }
        }

        String trimmed = text.subSequence(start, end + 1).toString();
        this.trimmedText = StringNormalizer.normalize(trimmed);
    }

    public final boolean isInDictionary(String word) {
        return this.dictionary != null && this.dictionary.hasKey(word);
    }

    /**
     * Replaces the buffer content with text rather than appending to it. It then trims and
     * normalizes the same way setText does, but does not replace NUL characters.
     */
    public final void setTrimmedText(String text) {
        textBuffer.clear();
        textBuffer.text = text;

        String content = textBuffer.value();

        int start = 0;
        int end = content.length() - 1;
        boolean started = false;

        while (start <= end) {
            char currentChar = started ? content.charAt(end) : content.charAt(start);

            boolean shouldSkip = AdConfigHelper.compareInts(currentChar, ' ') <= 0;
            if (!started) {
                if (!shouldSkip) {
                    started = true;
                } else {
                    start++;
                }
            } else {
                if (!shouldSkip) {
                    break;
                }
                end--;
            }
        }

        String trimmed = content.subSequence(start, end + 1).toString();

        this.trimmedText = StringNormalizer.normalize(trimmed);
    }

    public final void commitWord() {
        if (this.dictionary == null) {
            this.dictionary = new AttributeMap();
        }

        if (wordBuffer.hasData()) {
            AttributeMap currentDict = this.dictionary;

            // Once the dictionary holds 512 entries, further words are dropped, but the buffers
            // below are still cleared.
            if (currentDict.size() < 512) {
                String rawInput = wordBuffer.value();

                int start = 0;
                int end = rawInput.length() - 1;
                boolean inWord = false;

                while (start <= end) {
                    char currentChar = inWord ? rawInput.charAt(end) : rawInput.charAt(start);
                    boolean isSpace = AdConfigHelper.compareInts(currentChar, ' ') <= 0;

                    if (!inWord) {
                        if (!isSpace) {
                            inWord = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isSpace) {
                            break;
                        }
                        end--;
                    }
                }

                String cleanedWord = rawInput.subSequence(start, end + 1).toString();

                // Blank words are not stored. The value stored is the composition text; if there
                // is none, it is "" when hasPending is set and null otherwise. A repeated word is
                // passed to put again with its newest value.
                if (!(cleanedWord.length() == 0)) {
                    String extraInfo = null;

                    if (compositionBuffer.hasData()) {
                        extraInfo = compositionBuffer.value();
                    } else if (this.hasPending) {
                        extraInfo = "";
                    }

                    AttributeMap dict = this.dictionary;

                    dict.put(cleanedWord, extraInfo);
                }
            }
        }

        // Reached whether or not a word was stored, so a dropped word never carries into the next
        // commit.
        wordBuffer.clear();
        compositionBuffer.clear();
        this.hasPending = false;
    }

    /**
     * startIndex and endIndex come from TextToken and are both set to -1. reset delegates here,
     * and returning this lets calls be chained.
     */
    public ComposingTextProcessor resetState() {
        this.startIndex = -1;
        this.endIndex = -1;

        textBuffer.clear();
        this.trimmedText = null;
        this.hasValue = false;

        this.dictionary = null;
        wordBuffer.clear();
        compositionBuffer.clear();
        this.hasPending = false;

        return this;
    }

    /**
     * Returns trimmedText only when it is non-null and non-empty. Otherwise Validation.fail runs,
     * and null is returned if that call comes back.
     */
    public final String getTextOrEmpty() {
        boolean isTrimmedTextInvalid;

        CharSequence text = this.trimmedText;
        if (text != null) {
            isTrimmedTextInvalid = text.length() == 0;
        } else {
            isTrimmedTextInvalid = true;
        }

        if (!isTrimmedTextInvalid) {
            return this.trimmedText == null ? "" : this.trimmedText;
        }
        Validation.fail("Must be false");
        return null;
    }

    /**
     * Reads the raw buffer, not trimmedText, so surrounding blanks and U+FFFD replacements are
     * kept. An empty buffer gives "[unset]".
     */
    public final String getCurrentWord() {
        String content = textBuffer.value();

        if (content.length() == 0) {
            return "[unset]";
        }

        return content;
    }
}

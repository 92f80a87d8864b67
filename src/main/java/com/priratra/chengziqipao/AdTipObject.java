/*
 * Holds one tip string, and toString returns that text unchanged, so a tip prints as its own
 * words.
 */
package com.priratra.chengziqipao;

/** A tip the built-in pre-ad dialog shows (one of the config's popup words). */
public final class AdTipObject {
    public final String text;

    public AdTipObject(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

/*
 * Reads a whole text asset as a UTF-8 string, returning an empty string when the asset cannot be
 * opened or read.
 */
package com.priratra.chengziqipao.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.TextStreamsKt;
import unnamed.AdConfigHelper;
import kotlin.text.Charsets;

public final class TextResourceLoader {
    public static final int $stable = 0;
    public static final TextResourceLoader INSTANCE = new TextResourceLoader();

    private TextResourceLoader() {
    }

    public final String loadFromAssets(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            String text;
            try {
                Charset charset = Charsets.UTF_8;
                // readText consumes the stream to its end through an 8192-character buffered
                // reader.
                text = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(inputStream, charset), 8192));
            } catch (Throwable t) {
                // close the stream, keeping the original failure as the primary exception
                AdConfigHelper.closeFinally(inputStream, t);
                throw t;
            }
            // On success the stream is closed with no pending exception.
            AdConfigHelper.closeFinally(inputStream, null);
            return text;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Shows the reader screen for one book passed in through Intent extras. onCreate records the
 * activity in ActivityTracker.current, asks for light status bars, reads the required book_url and
 * the optional book_title and book_cover, and then hands them, with the activity itself, to a
 * composable content lambda. composeReaderScreen renders PlatformAndroidKt.ReaderScreen with those
 * values and a remembered close callback; that callback calls finishReader, which finishes the
 * activity. onResume registers the activity again, and onDestroy clears the tracker only if it
 * still points here.
 */
package com.priratra.chengziqipao;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityTracker;
import unnamed.PlatformAndroidKt;
import unnamed.ReaderContentLambda;

/**
 * 阅读器 Activity
 */
public final class ReaderActivity extends ComponentActivity {

    private final String TAG = "ReaderActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is registered before the extras are checked, so an activity that finishes
        // right away is still tracked until onDestroy clears it.
        ActivityTracker.current = this;

        final Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        // The insets controller (picked by SDK level inside androidx) asks for a light appearance.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);

        String bookUrl;
        String bookTitle;
        String bookCover;
        try {
            bookUrl = getIntent().getStringExtra("book_url");
            // A missing URL ends the activity before setContent, so no screen is ever built
            // without a book.
            if (bookUrl == null) {
                finish();
                return;
            }
            bookTitle = getIntent().getStringExtra("book_title");
            // Title and cover fall back to empty strings, so the screen always receives non-null
            // values.
            if (bookTitle == null) {
                bookTitle = "";
            }
            bookCover = getIntent().getStringExtra("book_cover");
            if (bookCover == null) {
                bookCover = "";
            }
        } catch (Exception e) {
            // Any exception while reading the extras is logged and also ends the activity without
            // content.
            Log.e(TAG, "params error", e);
            finish();
            return;
        }

        Log.d(TAG, "open: url=" + bookUrl + ", title=" + bookTitle);
        ComponentActivityKt.setContent(this, null,
                (Function2<Composer, Integer, Unit>) (Function2<?, ?, ?>) ComposableLambdaKt.composableLambdaInstance(-286811084, true,
                        new ReaderContentLambda(bookUrl, bookTitle, bookCover, this, 5)));
    }

    private static final Unit composeReaderScreen(String bookUrl, String bookTitle, String bookCover,
            ReaderActivity readerActivity, Composer composer, int changed) {
        // shouldExecute gets whether the low two bits of changed differ from 2. For changed = 2
        // that is false, and if the composer then skips, the body is bypassed through
        // skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-286811084, changed, -1,
                        "com.priratra.chengziqipao.ReaderActivity.onCreate.<anonymous> (ReaderActivity.kt:33)");
            }
            boolean instanceChanged = composer.changedInstance(readerActivity);
            Object rememberedValue = composer.rememberedValue();
            // The close callback is rebuilt only when the activity instance changed or nothing is
            // stored yet, so ReaderScreen keeps the same lambda across recompositions.
            if (instanceChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> finishReader(readerActivity);
                composer.updateRememberedValue(rememberedValue);
            }
            PlatformAndroidKt.ReaderScreen(bookUrl, bookTitle, bookCover, (Function0<Unit>) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit finishReader(ReaderActivity readerActivity) {
        readerActivity.finish();
        return Unit.INSTANCE;
    }

    // Entry points called by the screen content lambda and the close callback.
    public static Unit invokeComposeReaderScreen(String bookUrl, String bookTitle, String bookCover,
            ReaderActivity readerActivity, Composer composer, int changed) {
        return composeReaderScreen(bookUrl, bookTitle, bookCover, readerActivity, composer, changed);
    }

    public static Unit invokeFinishReader(ReaderActivity readerActivity) {
        return finishReader(readerActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.current = this;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only if no other activity has replaced it since, so a
        // newer registration survives this one's destruction.
        if (ActivityTracker.current == this) {
            ActivityTracker.current = null;
        }
    }

    public static final int $stable = 8;
}

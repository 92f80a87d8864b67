package com.priratra.chengziqipao;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import unnamed.ComposeAction;
import unnamed.ActivityTracker;
import unnamed.PlatformAndroidKt;
import unnamed.SwitchedThunk;
import unnamed.Unit;
import unnamed.DecorViewHelper;
import unnamed.ComposeContentHelper;
import unnamed.LegacyInsetsController;
import unnamed.InsetsControllerApi26;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import unnamed.ReaderContentLambda;

/**
 * 阅读器 Activity
 */
public final class ReaderActivity extends ComponentActivity {

    private final String TAG = "ReaderActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTracker.current = this;

        final Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        final DecorViewHelper helper = new DecorViewHelper(decorView);

        // Picks the insets controller by SDK level (35, 30, 26, older) and asks each for a light
        // appearance.
        final int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new InsetsControllerApi35(window, helper)
                : sdkInt >= 30 ? new InsetsControllerApi30(window, helper)
                : sdkInt >= 26 ? new InsetsControllerApi26(window, helper)
                : new LegacyInsetsController(window, helper)).setLightAppearance(true);

        String bookUrl;
        String bookTitle;
        String bookCover;
        try {
            bookUrl = getIntent().getStringExtra("book_url");
            // A book URL is required; without it the reader closes at once. Title and cover fall
            // back to empty strings.
            if (bookUrl == null) {
                finish();
                return;
            }
            bookTitle = getIntent().getStringExtra("book_title");
            if (bookTitle == null) {
                bookTitle = "";
            }
            bookCover = getIntent().getStringExtra("book_cover");
            if (bookCover == null) {
                bookCover = "";
            }
        } catch (Exception e) {
            // Any failure while reading the extras closes the reader instead of showing it without
            // a book.
            Log.e(TAG, "params error", e);
            finish();
            return;
        }

        Log.d(TAG, "open: url=" + bookUrl + ", title=" + bookTitle);
        ComposeContentHelper.setContent(this,
                ComposableLambdaKt.composableLambdaInstance(-286811084, true,
                        new ReaderContentLambda(bookUrl, bookTitle, bookCover, this, 5)));
    }

    private static final Unit composeReaderScreen(String bookUrl, String bookTitle, String bookCover,
            ReaderActivity readerActivity, Composer composer, int changed) {
        // Skips the body and jumps to the group end only when the changed flags mark the inputs as
        // unchanged and the composer allows skipping; otherwise the screen is recomposed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-286811084, changed, -1,
                        "com.priratra.chengziqipao.ReaderActivity.onCreate.<anonymous> (ReaderActivity.kt:33)");
            }
            boolean instanceChanged = composer.changedInstance(readerActivity);
            Object rememberedValue = composer.rememberedValue();
            // The close callback is kept across recompositions and rebuilt only when the activity
            // instance changes or nothing is stored yet, so ReaderScreen keeps getting the same
            // callback object.
            if (instanceChanged || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new SwitchedThunk(readerActivity, 29);
                composer.updateRememberedValue(rememberedValue);
            }
            PlatformAndroidKt.ReaderScreen(bookUrl, bookTitle, bookCover, (ComposeAction) rememberedValue, composer, 0);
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
        // Registers again on resume so the tracker points to this activity after returning from
        // another screen.
        ActivityTracker.current = this;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the tracker only if it still points here, so an activity that registered itself
        // in its own onResume since then is not wiped.
        if (ActivityTracker.current == this) {
            ActivityTracker.current = null;
        }
    }

    public static final int $stable = 8;
}

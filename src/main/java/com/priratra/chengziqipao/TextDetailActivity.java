/*
 * Shows a titled text page. The title comes from the "title" extra; three specific titles load
 * their body from bundled asset files, and any other title takes its body from the "content"
 * extra. onCreate binds the three views, sets the title, picks the asset name, loads the text and
 * wires the back button. loadFromAssets reads a whole asset as text and turns any Exception into a
 * fixed message instead of crashing.
 */
package com.priratra.chengziqipao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.AdConfigHelper;
import unnamed.ClickHandler;
import kotlin.io.TextStreamsKt;

public final class TextDetailActivity extends AppCompatActivity {
    public static final int $stable = 8;
    private ImageView btnBack;
    private TextView tvContent;
    private TextView tvTitle;

    /**
     * On success the reader is closed, then the stream. On a read failure each is closed with the
     * error attached and the error is rethrown. The outer catch converts any Exception, but not an
     * Error, into the fixed message that is then displayed.
     */
    private final String loadFromAssets(String fileName) {
        try {
            InputStream open = getAssets().open(fileName);
            String text;
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
                try {
                    text = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable readError) {
                    AdConfigHelper.closeFinally(bufferedReader, readError);
                    throw readError;
                }
                bufferedReader.close();
            } catch (Throwable streamError) {
                AdConfigHelper.closeFinally(open, streamError);
                throw streamError;
            }
            AdConfigHelper.closeFinally(open, (Throwable) null);
            return text;
        } catch (Exception e) {
            return "\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25";
        }
    }

    /**
     * Static hook that takes the activity explicitly; through finishActivity it only calls finish
     * on that activity.
     */
    public static void handleBackClick(TextDetailActivity textDetailActivity, View view) {
        finishActivity(textDetailActivity, view);
    }

    private static final void finishActivity(TextDetailActivity textDetailActivity, View view) {
        textDetailActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        String assetName;
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_detail);
        View titleView = findViewById(R.id.tv_title);
        // getClass() makes a missing view fail here with NullPointerException rather than later at
        // first use.
        titleView.getClass();
        this.tvTitle = (TextView) titleView;
        View contentView = findViewById(R.id.tv_content);
        contentView.getClass();
        this.tvContent = (TextView) contentView;
        View backView = findViewById(R.id.btn_back);
        backView.getClass();
        this.btnBack = (ImageView) backView;
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra == null) {
            stringExtra = "\u8be6\u60c5";
        }
        TextView textView = this.tvTitle;
        if (textView == null) {
            AdConfigHelper.throwUninitialized("tvTitle");
            throw null;
        }
        textView.setText(stringExtra);
        // Matches on the string hash first, then equals confirms the exact title. A different
        // title that shares a hash falls through to null, just like an unknown title, and then
        // shows the content extra.
        switch (stringExtra.hashCode()) {
            case 641296310:
                if (stringExtra.equals("\u5173\u4e8e\u6211\u4eec")) {
                    assetName = "us.txt";
                    break;
                }
                assetName = null;
                break;
            case 918350990:
                if (stringExtra.equals("\u7528\u6237\u534f\u8bae")) {
                    assetName = "user_agreement.txt";
                    break;
                }
                assetName = null;
                break;
            case 1179052776:
                if (stringExtra.equals("\u9690\u79c1\u653f\u7b56")) {
                    assetName = "privacy_policy.txt";
                    break;
                }
                assetName = null;
                break;
            default:
                assetName = null;
                break;
        }
        TextView contentTextView = this.tvContent;
        if (contentTextView == null) {
            AdConfigHelper.throwUninitialized("tvContent");
            throw null;
        }
        String content;
        // A title that maps to an asset ignores any content extra. Otherwise a missing extra shows
        // an empty body.
        if (assetName != null) {
            content = loadFromAssets(assetName);
        } else {
            content = getIntent().getStringExtra("content");
            if (content == null) {
                content = "";
            }
        }
        contentTextView.setText(content);
        View view = this.btnBack;
        if (view != null) {
            view.setOnClickListener(new ClickHandler(this, 5));
        } else {
            AdConfigHelper.throwUninitialized("btnBack");
            throw null;
        }
    }
}

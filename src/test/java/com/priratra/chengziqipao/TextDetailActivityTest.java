/*
 * Checks what TextDetailActivity shows for the title and content extras it is started with. For
 * three known titles, the content view holds the matching asset file's text, the content extra is
 * ignored, and the back button finishes the activity. Any other title shows the content extra
 * unchanged.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** About, user agreement and privacy policy: each title shows its asset's text; back closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextDetailActivityTest {
    /**
     * Runs the activity through create, start and resume with both extras, and returns it ready
     * for view lookups.
     */
    private static TextDetailActivity open(String title, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextDetailActivity.class)
                .putExtra("title", title).putExtra("content", content);
        return Robolectric.buildActivity(TextDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads the whole asset as UTF-8, the text the content view is expected to hold.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachKnownTitleShowsItsAssetAndBackCloses() throws Exception {
        // Each row pairs a title with the asset file whose text that title must show.
        String[][] pages = {{"关于我们", "us.txt"}, {"用户协议", "user_agreement.txt"}, {"隐私政策", "privacy_policy.txt"}};
        for (String[] page : pages) {
            // The content passed here must not appear, because known titles take their text from
            // the asset.
            TextDetailActivity activity = open(page[0], "ignored");
            assertEquals(page[0], ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(asset(page[1]), ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
            activity.findViewById(R.id.btn_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void otherTitlesShowTheContentExtra() {
        TextDetailActivity activity = open("公告", "今日更新");
        assertEquals("今日更新", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }
}

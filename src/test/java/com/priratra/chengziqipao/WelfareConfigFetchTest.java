/*
 * Checks that Tools.fetchWelfareConfig gets the welfare config JSON through the test server, and
 * that matchWelfareConfig picks an entry that holds the novel API base.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.priratra.chengziqipao.utils.Tools;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The welfare config that sets the API bases comes from the server under the app's own URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelfareConfigFetchTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServerProcess.ensureStarted();
    }

    private static Object fetch(String url) throws Exception {
        // Turns the callback into a blocking result: success completes with the JSON and failure
        // with its message. A failure therefore surfaces as a ClassCastException at the cast in
        // the test.
        CompletableFuture<Object> result = new CompletableFuture<>();
        Tools.fetchWelfareConfig(url, new Tools.WelfareConfigCallback() {
            @Override
            public void onSuccess(JSONObject config) {
                result.complete(config);
            }

            @Override
            public void onFailure(String errorMsg) {
                result.complete(errorMsg);
            }
        });
        // Waits at most 30 s; a callback that never comes ends in a TimeoutException.
        return result.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void configReachesTheAppFromItsOwnHost() throws Exception {
        JSONObject config = (JSONObject) fetch("https://welfare-config.example/raw/master/config.json");
        JSONObject entry = Tools.matchWelfareConfig(config, 1, 1);
        assertEquals("https://novel-api.example", entry.getString("NovelApi"));
    }
}

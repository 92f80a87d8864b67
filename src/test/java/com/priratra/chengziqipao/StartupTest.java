/*
 * Follows the app's start-up calls against the test server. The server is reset and then told to
 * refuse the login that MyApplication has already started. After 3 s no token is held and only the
 * behaviour report was sent. With logins allowed again, rerunning the token check logs in, and the
 * test waits for the token, the system info, the user's ad config and the open-app report. A third
 * run keeps the same token and reports the open again. Destroying MainActivity sends a close-app
 * report that carries a userId.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.priratra.chengziqipao.api.manager.TokenManager;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start-up jobs against the replacement server: a refused login leaves the app running without
 * a token; a login keeps its token, stores the system info and the user's ad config and reports the
 * open; the next start checks the kept token; the start and the close of MainActivity are reported.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServerProcess.ensureStarted();
        // Resets the server before the application's start in this class, so the report counts
        // below begin from that start.
        StubServerProcess.call("POST", "/__stub/reset");
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds, each idling the main looper and then sleeping 50 ms, about 15 s in
        // all. After that the test fails with the named condition.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Counts the reports whose path matches exactly, out of the server's JSON array of every
     * report so far.
     */
    private static int reports(String path) throws Exception {
        JSONArray all = new JSONArray(StubServerProcess.call("GET", "/__stub/reports"));
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("path").equals(path)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void loginTokenCheckSystemInfoAndReports() throws Exception {
        // MyApplication.onCreate has started the login flow before this runs: let the server
        // refuse the first login.
        StubServerProcess.call("POST", "/__stub/config?refuseLogin=true");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TokenManager tokens = TokenManager.getInstance(app);
        long until = System.currentTimeMillis() + 3000;
        // Nothing signals the refusal, so the test only runs the looper for 3 s and then checks
        // that no token has arrived.
        waitFor("the refused login", () -> System.currentTimeMillis() > until);
        assertNull(tokens.getToken());
        waitFor("the behaviour report of the start", () -> reports("/api/novel/behavior/add") == 1);
        assertTrue(reports("/api/report/open-app") == 0);

        StubServerProcess.call("POST", "/__stub/config?refuseLogin=false");
        // Repeats the start's token check directly, now that logins are allowed.
        MyApplication.runCheckTokenAndLogin(app);
        waitFor("the token", () -> tokens.getToken() != null);
        waitFor("the system info", () -> MyApplication.getSystemInfoResponse() != null);
        // This is the app id the test server answers with.
        assertEquals("stub_app_id", MyApplication.getSystemInfoResponse().appId);
        waitFor("the user's ad config", AdConfig::hasUserAdConfig);
        waitFor("the open-app report", () -> reports("/api/report/open-app") == 1);

        // The next start finds the token and checks it instead of logging in again.
        String token = tokens.getToken();
        MyApplication.runCheckTokenAndLogin(app);
        waitFor("the second open-app report", () -> reports("/api/report/open-app") == 2);
        assertEquals(token, tokens.getToken());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tearing MainActivity down through pause, stop and destroy must produce exactly one
        // close-app report.
        main.pause().stop().destroy();
        waitFor("the close-app report", () -> reports("/api/report/close-app") == 1);
        // Keeps the last matching report; the wait above has made it the only one.
        JSONObject close = null;
        JSONArray all = new JSONArray(StubServerProcess.call("GET", "/__stub/reports"));
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("path").equals("/api/report/close-app")) {
                close = all.getJSONObject(i);
            }
        }
        assertNotNull(close);
        // org.json's isNull is also true for a missing key, so this checks that userId is both
        // present and not null.
        assertTrue(close.toString(), !close.isNull("userId"));
    }
}

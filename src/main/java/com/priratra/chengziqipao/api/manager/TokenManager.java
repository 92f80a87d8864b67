/*
 * Stores the token and user id in one private preferences file behind a lazily created singleton.
 * Writes use apply, so they reach disk asynchronously, while later reads through the same
 * SharedPreferences see the new values at once.
 */
package com.priratra.chengziqipao.api.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login token (sent as "satoken" / "Authorization: Bearer") in SharedPreferences, so it
 * survives restarts and is validated at the next start.
 */
public final class TokenManager {
    private static final String SP_NAME = "user_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";

    /**
     * Volatile, so the double-checked creation in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile TokenManager instance;

    private final SharedPreferences prefs;

    private TokenManager(Context context) {
        // Only the application context is kept, so the singleton never holds on to the first
        // caller's activity.
        prefs = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static TokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(context);
                }
            }
        }
        return instance;
    }

    /** Null when no login has succeeded yet or the token was cleared. */
    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public void saveToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public void clearToken() {
        // Logging out removes the user id along with the token, so getUserId returns null again
        // afterwards.
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER_ID).apply();
    }

    /** The logged-in user's id as the server gave it at login (the settings page shows it); null before a login. */
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public void saveUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }
}

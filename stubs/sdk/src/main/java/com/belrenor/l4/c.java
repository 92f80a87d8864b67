// Stand-in for an obfuscated internal type of the belrenor ad SDK: only the a(listener, key) the app calls.
package com.belrenor.l4;

import android.content.SharedPreferences;

public class c {
    /** SDK-internal preference-change hop; nothing of the SDK's internals is rebuilt, so it does nothing. */
    public void a(SharedPreferences.OnSharedPreferenceChangeListener listener, String key) {
    }
}

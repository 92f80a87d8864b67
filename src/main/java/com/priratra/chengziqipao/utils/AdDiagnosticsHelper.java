/*
 * Writes three debug log lines with AdConfigHelper's values for the given context: the app id and
 * the rewarded-video and interstitial placement ids. It changes no state.
 */
package com.priratra.chengziqipao.utils;

import android.content.Context;
import android.util.Log;

import unnamed.AdConfigHelper;

/** Logs the ad set-up a pre-ad page starts with: app id and the placement ids of each ad type. */
public final class AdDiagnosticsHelper {
    /**
     * Only static use; no instances.
     */
    private AdDiagnosticsHelper() {
    }

    public static void performFullDiagnostics(Context context) {
        Log.d("AdDiagnostics", "app_id: " + AdConfigHelper.getAppId(context));
        Log.d("AdDiagnostics", "rewarded_video: " + AdConfigHelper.getRewardedVideoIds(context));
        Log.d("AdDiagnostics", "interstitial: " + AdConfigHelper.getInterstitialIds(context));
    }
}

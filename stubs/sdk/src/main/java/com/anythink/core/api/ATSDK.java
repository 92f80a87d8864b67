// Stand-in for the TopOn (anythink) ad SDK entry point: only the members the app calls.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public class ATSDK {
    private ATSDK() {
    }

    /** Real SDK: registers the app with its ad account. Nothing is contacted here. */
    public static void init(Context context, String appId, String appKey) {
    }

    /** Real SDK: custom keys sent along with every ad request. No requests are made here. */
    public static void initCustomMap(Map<String, Object> customMap) {
    }

    /** Real SDK: custom keys sent along with one placement's requests. */
    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
    }
}

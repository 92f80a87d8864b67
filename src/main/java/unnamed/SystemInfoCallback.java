/*
 * Both outcomes end in the SDK start call. On success the response is stored first and its ids are
 * handed to AdConfigHelper, so the server's ids are set before that call.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.SystemInfoResponse;
import com.priratra.chengziqipao.api.service.SystemInfoService;

import java.util.Map;

/**
 * System info result: keep it, hand the server's app id/key and first placement id per type to
 * AdConfigHelper, then start the Taku SDK. On failure the SDK starts with the local ids.
 */
public final class SystemInfoCallback implements SystemInfoService.Callback {
    private final MyApplication application;

    public SystemInfoCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(SystemInfoResponse response) {
        MyApplication.storeSystemInfoResponse(response);
        AdConfigHelper.setAdIds(response.appId, response.appKey, first(response.splash),
                first(response.rewardedVideo), first(response.interstitial), first(response.banner));
        application.initTakuSDKAfterServerConfig();
    }

    @Override
    public void onError(String error) {
        Log.e("MyApplication", "获取系统信息失败，使用本地广告配置: " + error);
        application.initTakuSDKAfterServerConfig();
    }

    /**
     * Takes the first value the map's iterator yields, so with several placements the choice
     * follows the map's iteration order. A null or empty map gives null, and a non-String value
     * fails at the cast.
     */
    private static String first(Map<?, ?> ids) {
        return ids == null || ids.isEmpty() ? null : (String) ids.values().iterator().next();
    }
}

/*
 * Every request is built by request(), which reads the NovelApi base and the saved token at call
 * time. So a login or a changed base takes effect on the next call. Replies go through dataOf:
 * only HTTP success with "code" 0 yields a data object. Network work runs on a shared OkHttp
 * client. Results are posted to the main thread through mainHandler, and login and the token check
 * write to TokenManager before their listeners run.
 */
package com.priratra.chengziqipao.api.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.api.manager.TokenManager;
import com.priratra.chengziqipao.api.model.AdConfigData;
import com.priratra.chengziqipao.SystemInfoResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.PlatformAndroidKt;

/**
 * User API on the Novel API base (welfare_config_cache "NovelApi"): ad config, login, token check
 * and the open/close-app reports. Requests carry the saved token as "Authorization: Bearer" and
 * "satoken". Requests run on OkHttp threads; callbacks run on the main thread.
 */
public class UserService {
    private static final String TAG = "UserService";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Static, so all UserService instances share one connection pool and dispatcher. Connect and
     * read each time out after 10 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserService(Context context) {
        // The application context is kept, so a service created by an activity does not hold that
        // activity.
        this.context = context.getApplicationContext();
    }

    public interface LoginListener {
        void onSuccess(String token);

        void onError(String error);
    }

    public interface TokenValidationListener {
        void onValid();

        /** The server refused the token; it has been cleared. */
        void onInvalid();

        /** The check could not be made (network or server error). */
        void onError(String error);
    }

    /**
     * GET /api/user/ad-config. The data object goes to AdConfig.updateFromServer and its
     * "userAdConfig" to AdConfig.setCurrentUserAdConfig, then the server config is marked ready;
     * a failure leaves AdConfig on the local config.
     */
    public void fetchAdConfig() {
        // There is no callback; a network failure is only logged.
        client.newCall(request("/api/user/ad-config").get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "拉取广告配置失败", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject data = dataOf(response);
                    // A null here covers a non-2xx status, an empty body, a code other than 0 and
                    // a missing "data". In each case AdConfig is left unchanged.
                    if (data == null) {
                        Log.e(TAG, "拉取广告配置失败: HTTP " + response.code());
                        return;
                    }
                    // Parsing happens on the OkHttp thread. The three AdConfig calls then run
                    // together on the main thread, with the ready mark set only after both configs
                    // are in place.
                    Gson gson = new Gson();
                    AdConfigData config = gson.fromJson(data.toString(), AdConfigData.class);
                    JSONObject user = data.optJSONObject("userAdConfig");
                    // Null when the reply has no "userAdConfig", and that null is still passed to
                    // setCurrentUserAdConfig.
                    SystemInfoResponse.UserAdConfig userAdConfig = user != null
                            ? gson.fromJson(user.toString(), SystemInfoResponse.UserAdConfig.class) : null;
                    mainHandler.post(() -> {
                        AdConfig.updateFromServer(config);
                        AdConfig.setCurrentUserAdConfig(userAdConfig);
                        AdConfig.markServerAdConfigReady();
                        Log.i(TAG, "服务端广告配置已更新");
                    });
                } catch (Exception e) {
                    Log.e(TAG, "解析广告配置失败", e);
                } finally {
                    // Closes the response on every path, including the early return above.
                    response.close();
                }
            }
        });
    }

    /** POST /api/user/login; on success the token is saved before the listener runs. */
    public void login(String oaid, String umid, String boxId, int loginType, int adId, final LoginListener listener) {
        String body;
        try {
            // Null ids are sent as empty strings.
            body = new JSONObject()
                    .put("oaid", oaid != null ? oaid : "")
                    .put("umid", umid != null ? umid : "")
                    .put("boxId", boxId != null ? boxId : "")
                    .put("loginType", loginType)
                    .put("adId", adId)
                    .toString();
        } catch (Exception e) {
            // This error is reported synchronously on the caller's thread, unlike the network
            // paths, which post to the main thread.
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request("/api/user/login").post(RequestBody.create(body, JSON)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "登录请求失败", e);
                mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject data = dataOf(response);
                    String token = data != null ? data.optString("token", "") : "";
                    // An empty token covers both a failed reply and a successful reply without a
                    // token. For example, HTTP 200 with code 1 gives "login failed: HTTP 200".
                    if (token.isEmpty()) {
                        String error = "login failed: HTTP " + response.code();
                        mainHandler.post(() -> listener.onError(error));
                        return;
                    }
                    // The token is saved before the listener is posted, so requests made from
                    // onSuccess already carry it. A missing "userId" is saved as "".
                    TokenManager.getInstance(context).saveToken(token);
                    TokenManager.getInstance(context).saveUserId(data.optString("userId"));
                    Log.i(TAG, "登录成功, userId: " + data.optString("userId"));
                    mainHandler.post(() -> listener.onSuccess(token));
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage())));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** GET /api/user/token/check with the saved token. A 401 or valid=false clears the token. */
    public void loginValidAndUmid(final TokenValidationListener listener) {
        client.newCall(request("/api/user/token/check").get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "校验 token 请求失败", e);
                mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    int code = response.code();
                    JSONObject data = dataOf(response);
                    // On a valid token the user id is refreshed only when the reply carries one.
                    if (data != null && data.optBoolean("valid", false)) {
                        if (data.has("userId")) {
                            TokenManager.getInstance(context).saveUserId(data.optString("userId"));
                        }
                        mainHandler.post(listener::onValid);
                    } else if (code == 401 || data != null) {
                        TokenManager.getInstance(context).clearToken();
                        mainHandler.post(listener::onInvalid);
                    } else {
                        mainHandler.post(() -> listener.onError("token check failed: HTTP " + code));
                    }
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage())));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** POST /api/report/open-app. Blocking: MyApplication calls it by reflection on its own thread. */
    private void callOpenAppAfterLogin() throws IOException {
        // Runs synchronously on the calling thread; an IOException propagates to the caller.
        // Try-with-resources closes the response.
        try (Response response = client.newCall(request("/api/report/open-app")
                .post(RequestBody.create("{}", JSON)).build()).execute()) {
            Log.i(TAG, "打开 APP 上报: HTTP " + response.code());
        }
    }

    /** POST /api/report/close-app, sent in the background. */
    public void callCloseApp() {
        // Fire-and-forget: the result is only logged.
        client.newCall(request("/api/report/close-app").post(RequestBody.create("{}", JSON)).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "关闭 APP 上报失败", e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        Log.i(TAG, "关闭 APP 上报: HTTP " + response.code());
                        response.close();
                    }
                });
    }

    private Request.Builder request(String path) {
        Request.Builder builder = new Request.Builder().url(PlatformAndroidKt.getNovelApiUrl() + path)
                .header("appPackageName", context.getPackageName());
        String token = TokenManager.getInstance(context).getToken();
        // The auth headers are added only with a non-empty token, so a logged-out request carries
        // neither header.
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token).header("satoken", token);
        }
        return builder;
    }

    /** The "data" object of a {"code":0,"data":{...}} reply, or null for any other reply. */
    private static JSONObject dataOf(Response response) throws Exception {
        // The body is consumed here and cannot be read again from the same response.
        String body = response.body() != null ? response.body().string() : "";
        if (!response.isSuccessful() || body.isEmpty()) {
            return null;
        }
        JSONObject root = new JSONObject(body);
        // A missing "code" reads as -1, so the reply is rejected.
        return root.optInt("code", -1) == 0 ? root.optJSONObject("data") : null;
    }
}

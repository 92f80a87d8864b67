package com.priratra.chengziqipao.api.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.priratra.chengziqipao.api.model.SystemInfoResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.PlatformAndroidKt;

/**
 * GET {AudioApi}/api/system/info: the ad SDK app id/key and placement ids. The request runs on an
 * OkHttp thread; the callback runs on the main thread.
 */
public class SystemInfoService {
    private static final String TAG = "SystemInfoService";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SystemInfoService(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface Callback {
        void onSuccess(SystemInfoResponse response);

        void onError(String error);
    }

    public void getSystemInfo(final Callback callback) {
        Request request = new Request.Builder().url(PlatformAndroidKt.getAudioApiUrl() + "/api/system/info").get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取系统信息失败", e);
                mainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        String error = "HTTP " + response.code();
                        mainHandler.post(() -> callback.onError(error));
                        return;
                    }
                    SystemInfoResponse info = new Gson().fromJson(body, SystemInfoResponse.class);
                    if (info == null) {
                        mainHandler.post(() -> callback.onError("empty system info"));
                        return;
                    }
                    mainHandler.post(() -> callback.onSuccess(info));
                } catch (Exception e) {
                    Log.e(TAG, "解析系统信息失败", e);
                    mainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                } finally {
                    response.close();
                }
            }
        });
    }
}

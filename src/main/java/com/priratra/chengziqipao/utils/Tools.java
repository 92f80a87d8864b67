/*
 * Fetches a remote welfare configuration, matches channel entries in it, merges popup settings and
 * decides whether a pre-roll ad can be skipped. fetchWelfareConfig requests the configured raw URL
 * with a cache-busting query. On a non-2xx or blank reply it falls back to the Gitee contents API,
 * which returns the file as Base64 text that is decoded before parsing. Results reach the caller
 * only through WelfareConfigCallback. Separately, getWelTimeFromLocalConfig and shouldSkipPreAd
 * share the "app_prefs" and "welfare_config_cache" SharedPreferences to time the ad, without
 * touching the network.
 */
package com.priratra.chengziqipao.utils;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Tools {
    /**
     * Default used by fetchWelfareConfig when the caller passes a null or empty URL; its raw-link
     * shape is also what toGiteeApiContentsUrl can rewrite for the fallback.
     */
    public static final String WELFARE_CONFIG_URL = "https://gitee.com/example-owner/example-repo/raw/master/welfare-config.json";
    /**
     * 62-symbol alphabet for the random tail of generateGroupId; LENGTH below is the total id
     * length including the time digits.
     */
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int LENGTH = 32;
    private static final SecureRandom secureRandom = new SecureRandom();
    /**
     * One client shared by both fetch paths, so every config request gives up after 4 seconds to
     * connect or 4 seconds between reads.
     */
    private static final OkHttpClient welfareConfigHttpClient = new OkHttpClient.Builder()
            .connectTimeout(4, TimeUnit.SECONDS)
            .readTimeout(4, TimeUnit.SECONDS)
            .build();

    /**
     * Both methods are called from OkHttp's enqueue callback, which runs on a background thread,
     * so implementations must post to the main thread before touching UI.
     */
    public interface WelfareConfigCallback {
        void onSuccess(org.json.JSONObject config);
        void onFailure(String errorMsg);
    }

    /**
     * Public route straight into the Gitee API fetch, skipping the raw-link attempt.
     */
    public static void fetchWelfareConfigFallback(String configUrl, WelfareConfigCallback callback) {
        fetchWelfareConfigViaGiteeApi(configUrl, callback);
    }

    /**
     * Returns null when both inputs are null, when nothing is found, or on any JSON error;
     * otherwise returns a string of the form {"flashPack":{...,"popups":{...}}}.
     */
    public static String buildFlashPackConfig(org.json.JSONObject cloudConfig, org.json.JSONObject localConfig) {
        if (cloudConfig == null && localConfig == null) {
            return null;
        }
        try {
            // The local flashPack is re-parsed from its text, so the puts below change a new
            // object and leave localConfig untouched.
            org.json.JSONObject localFlashPack = localConfig == null ? null : localConfig.optJSONObject("flashPack");
            org.json.JSONObject flashPack = localFlashPack == null
                    ? new org.json.JSONObject()
                    : new org.json.JSONObject(localFlashPack.toString());
            org.json.JSONObject popups = flashPack.optJSONObject("popups");
            if (popups == null) {
                popups = new org.json.JSONObject();
                flashPack.put("popups", popups);
            }
            // A local flashPack alone is enough to return a result, even if none of the five keys
            // is found.
            boolean hasConfig = localFlashPack != null;
            // For each key a top-level cloud entry wins over the same top-level local entry.
            // Example: with cloud {accelerate:X} and local {accelerate:Y, vpnGuide:Z}, popups gets
            // accelerate=X and vpnGuide=Z.
            for (String key : new String[]{"vpnGuide", "accelerate", "accelerate2", "accelerate3", "privateZone"}) {
                org.json.JSONObject config = cloudConfig == null ? null : cloudConfig.optJSONObject(key);
                if (config == null && localConfig != null) {
                    config = localConfig.optJSONObject(key);
                }
                if (config != null) {
                    // privateZone sits beside popups rather than inside it, and one already
                    // present in the local flashPack is kept over cloud or top-level values; popup
                    // entries are simply overwritten.
                    if ("privateZone".equals(key)) {
                        if (!flashPack.has(key)) {
                            flashPack.put(key, config);
                        }
                    } else {
                        popups.put(key, config);
                    }
                    hasConfig = true;
                }
            }
            if (!hasConfig) {
                return null;
            }
            org.json.JSONObject result = new org.json.JSONObject();
            result.put("flashPack", flashPack);
            return result.toString();
        } catch (Exception e) {
            android.util.Log.e("Tools", "合成 VPN 弹窗配置失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Network errors go straight to onFailure; only an unusable reply triggers the Gitee API
     * fallback.
     */
    public static void fetchWelfareConfig(String configUrl, WelfareConfigCallback callback) {
        if (configUrl == null || configUrl.isEmpty()) {
            configUrl = WELFARE_CONFIG_URL;
        }
        final String finalConfigUrl = configUrl;
        // Appends a millisecond timestamp so each request URL differs. A URL that already has a
        // query gets "&t=…", otherwise "?t=…".
        String separator = finalConfigUrl.contains("?") ? "&" : "?";
        String freshUrl = finalConfigUrl + separator + "t=" + System.currentTimeMillis();
        // The no-cache headers plus the changing t parameter keep intermediate caches from serving
        // an old copy.
        Request request = new Request.Builder()
                .url(freshUrl)
                .header("Cache-Control", "no-cache")
                .header("Pragma", "no-cache")
                .build();

        welfareConfigHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // body().string() consumes the stream, so the body can be read only once per
                    // response.
                    String body = response.body() != null ? response.body().string() : null;
                    // The fallback gets the caller's URL without the t parameter, because
                    // toGiteeApiContentsUrl cuts off any query anyway.
                    if (!response.isSuccessful() || body == null || body.trim().isEmpty()) {
                        fetchWelfareConfigFallback(finalConfigUrl, callback);
                        return;
                    }
                    // Malformed JSON throws here and is reported through the catch below as
                    // onFailure.
                    org.json.JSONObject json = new org.json.JSONObject(body);
                    if (callback != null) {
                        callback.onSuccess(json);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                } finally {
                    // Closing in finally also runs on the fallback return path, releasing the
                    // connection before the second request completes.
                    response.close();
                }
            }
        });
    }

    private static void fetchWelfareConfigViaGiteeApi(String configUrl, WelfareConfigCallback callback) {
        // A URL that is not a Gitee raw link yields null, which is reported as a failure at once
        // with no request made.
        String apiUrl = toGiteeApiContentsUrl(configUrl);
        if (apiUrl == null) {
            if (callback != null) {
                callback.onFailure("配置响应失败，使用本地配置作为回退");
            }
            return;
        }
        String separator = apiUrl.contains("?") ? "&" : "?";
        Request request = new Request.Builder()
                .url(apiUrl + separator + "t=" + System.currentTimeMillis())
                .build();
        welfareConfigHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : null;
                    if (!response.isSuccessful() || body == null || body.trim().isEmpty()) {
                        if (callback != null) {
                            callback.onFailure("配置响应失败，使用本地配置作为回退");
                        }
                        return;
                    }
                    // The API reply is a JSON object whose content field holds the file as Base64.
                    // Line breaks are stripped before decoding, and a missing field becomes "",
                    // which is reported below.
                    String content = new org.json.JSONObject(body).optString("content", "")
                            .replace("\n", "")
                            .replace("\r", "");
                    if (content.isEmpty()) {
                        if (callback != null) {
                            callback.onFailure("Gitee API 未返回 content，使用本地配置作为回退");
                        }
                        return;
                    }
                    // Bytes are decoded as UTF-8 and then parsed. A Base64 or JSON error falls to
                    // the catch and becomes onFailure.
                    String decoded = new String(Base64.decode(content, Base64.DEFAULT), "UTF-8");
                    android.util.Log.i("Tools", "Gitee raw 直链不可用，已通过 Gitee API 回退获取福利配置");
                    if (callback != null) {
                        callback.onSuccess(new org.json.JSONObject(decoded));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The id is the current millisecond time followed by random characters up to 32. For example,
     * a 13-digit time leaves 32 - 13 = 19 random characters.
     */
    public static String generateGroupId() {
        // 使用当前系统时间（毫秒）
        String timeString = Long.toString(System.currentTimeMillis());
        
        // 计算需要生成的随机字符数量
        int randomLength = LENGTH - timeString.length();
        
        // 生成随机字符串
        StringBuilder randomString = new StringBuilder(randomLength);
        for (int i = 0; i < randomLength; i++) {
            // nextInt(62) gives a uniform index from 0 to 61, so each symbol in CHARACTERS is
            // equally likely.
            int index = secureRandom.nextInt(CHARACTERS.length());
            randomString.append(CHARACTERS.charAt(index));
        }
        
        // 合并时间和随机字符串
        return timeString.concat(randomString.toString());
    }

    /**
     * 从本地 welfare.json 读取 welTime 配置
     * 根据当前渠道配置返回对应的 welTime 值，如果配置不存在或匹配失败，返回默认值 0
     *
     * @param context Context
     * @return welTime 值（秒）
     */
    public static int getWelTimeFromLocalConfig(android.content.Context context) {
        try {
            // 优先从缓存读取
            android.content.SharedPreferences spCache = context.getSharedPreferences("welfare_config_cache", android.content.Context.MODE_PRIVATE);
            // -1 marks "not cached". Only positive values return early, so a stored 0 makes every
            // call read the asset again.
            int cachedWelTime = spCache.getInt("wel_time", -1);
            if (cachedWelTime > 0) {
                Log.d("Tools", "从缓存读取 welTime: " + cachedWelTime + " 秒");
                return cachedWelTime;
            }
            
            // 缓存不存在或无效，从本地 welfare.json 读取
            int channel = 1;
            int subChannelId = 1;
            try {
                String channelStr = context.getString(com.priratra.chengziqipao.R.string.channel);
                if (channelStr != null && !channelStr.isEmpty()) {
                    channel = Integer.parseInt(channelStr);
                }
            } catch (Exception e) {
                Log.w("Tools", "读取 channel 失败: " + e.getMessage());
            }
            try {
                String subChannelStr = context.getString(com.priratra.chengziqipao.R.string.sub_channel_id);
                if (subChannelStr != null && !subChannelStr.isEmpty()) {
                    subChannelId = Integer.parseInt(subChannelStr);
                }
            } catch (Exception e) {
                Log.w("Tools", "读取 sub_channel_id 失败: " + e.getMessage());
            }
            
            // 读取本地 welfare.json
            java.io.InputStream is = context.getAssets().open("welfare.json");
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is));
            String line;
            StringBuilder content = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            reader.close();
            
            // 解析 JSON
            org.json.JSONObject jsonObject = new org.json.JSONObject(content.toString());
            org.json.JSONArray welfareInfoArray = jsonObject.optJSONArray("welfareInfo");
            
            if (welfareInfoArray != null && welfareInfoArray.length() > 0) {
                // 第一步：尝试在 welfareInfo 中查找匹配的配置
                for (int i = 0; i < welfareInfoArray.length(); i++) {
                    org.json.JSONObject item = welfareInfoArray.getJSONObject(i);
                    // Missing channel fields read as -1, so such entries do not match the default
                    // ids of 1.
                    int itemChannel = item.optInt("channel", -1);
                    int itemSubChannel = item.optInt("sub_channel_id", -1);
                    
                    if (itemChannel == channel && itemSubChannel == subChannelId) {
                        int welTime = item.optInt("welTime", 0);
                        Log.d("Tools", "从 welfare.json 匹配 welTime: " + welTime + " 秒 (channel=" + itemChannel + ", sub=" + subChannelId + ")");
                        // The matched value is cached asynchronously through apply(), so later
                        // calls return it without parsing the asset.
                        spCache.edit().putInt("wel_time", welTime).apply();
                        return welTime;
                    }
                }
                
                // 第二步：如果没有找到匹配项，查找默认配置 (channel=1, sub_channel_id=1)
                for (int i = 0; i < welfareInfoArray.length(); i++) {
                    org.json.JSONObject item = welfareInfoArray.getJSONObject(i);
                    int itemChannel = item.optInt("channel", -1);
                    int itemSubChannel = item.optInt("sub_channel_id", -1);
                    
                    if (itemChannel == 1 && itemSubChannel == 1) {
                        int welTime = item.optInt("welTime", 0);
                        Log.d("Tools", "从 welfare.json 默认配置 welTime: " + welTime + " 秒 (channel=1, sub_channel_id=1)");
                        spCache.edit().putInt("wel_time", welTime).apply();
                        return welTime;
                    }
                }
            }
            
            // 所有情况都没有找到配置，返回 0
            return 0;
        } catch (Exception e) {
            // A missing asset, an unreadable resource or bad JSON all end here with 0.
            Log.e("Tools", "读取 welTime 本地配置失败: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 从配置 JSON 中匹配对应的渠道配置
     * @param configJson 完整的配置 JSON（包含 welfareInfo 数组）
     * @param channel 渠道 ID
     * @param subChannelId 子渠道 ID
     * @return 匹配到的配置对象；如果未找到则返回 channel=1 && sub_channel_id=1 的默认配置；如果默认配置也不存在则返回第一个配置；如果数组为空则返回 null
     */
    public static org.json.JSONObject matchWelfareConfig(org.json.JSONObject configJson, int channel, int subChannelId) {
        if (configJson == null) {
            return null;
        }
        
        // A missing or empty welfareInfo array returns null before any fallback is tried.
        org.json.JSONArray welfareInfoArray = configJson.optJSONArray("welfareInfo");
        if (welfareInfoArray == null || welfareInfoArray.length() == 0) {
            return null;
        }
        
        // 第一步：尝试严格匹配 channel 和 sub_channel_id
        for (int i = 0; i < welfareInfoArray.length(); i++) {
            // Each entry is parsed separately, so one entry that is not an object is logged and
            // skipped without ending the search.
            try {
                org.json.JSONObject item = welfareInfoArray.getJSONObject(i);
                int itemChannel = item.optInt("channel", -1);
                int itemSubChannelId = item.optInt("sub_channel_id", -1);
                
                if (itemChannel == channel && itemSubChannelId == subChannelId) {
                    Log.d("Tools", "匹配到配置: channel=" + itemChannel + ", sub_channel_id=" + itemSubChannelId + ", 索引=" + i);
                    return item;
                }
            } catch (Exception e) {
                Log.e("Tools", "解析配置项失败: " + e.getMessage());
                continue;
            }
        }
        
        // 第二步：如果没有找到匹配项，查找默认配置 (channel=1, sub_channel_id=1)
        for (int i = 0; i < welfareInfoArray.length(); i++) {
            try {
                org.json.JSONObject item = welfareInfoArray.getJSONObject(i);
                int itemChannel = item.optInt("channel", -1);
                int itemSubChannelId = item.optInt("sub_channel_id", -1);
                
                if (itemChannel == 1 && itemSubChannelId == 1) {
                    Log.d("Tools", "未找到完全匹配配置，使用 channel=1, sub_channel_id=1 的默认配置, 索引=" + i);
                    return item;
                }
            } catch (Exception e) {
                Log.e("Tools", "解析配置项失败: " + e.getMessage());
                continue;
            }
        }
        
        // 第三步：如果默认配置也不存在，返回第一个项目
        try {
            // getJSONObject(0) throws when the first entry is not an object, so this step can
            // still return null.
            org.json.JSONObject firstItem = welfareInfoArray.getJSONObject(0);
            Log.w("Tools", "未找到 channel=1 配置，使用第一个配置, 索引=0");
            return firstItem;
        } catch (Exception e) {
            Log.e("Tools", "获取第一个配置失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 保存前置广告跳过时间配置（分钟）
     * 当 welTime 未配置时，使用本地存储的分钟数判断是否需要看前置广告
     */
    public static void savePreAdSkipMinutes(android.content.Context context, int minutes) {
        // Writes the key that shouldSkipPreAd reads when welTime is not positive; until it is
        // written, that check assumes 30 minutes.
        android.content.SharedPreferences sp = context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE);
        sp.edit().putInt("pre_ad_skip_minutes", minutes).apply();
    }

    /**
     * 检查是否应该跳过外置广告
     * 根据 welTime 配置判断是否需要看前置广告
     *
     * @param context Context
     * @return true 如果应该跳过前置广告，false 否则
     */
    public static boolean shouldSkipPreAd(android.content.Context context) {
        try {
            android.content.SharedPreferences sp = context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE);
            // An absent timestamp reads as 0, treated as never having watched, so the ad is shown.
            long lastWatchedTime = sp.getLong("last_watched_pre_ad_time", 0);
            
            // 如果从来没看过广告，应该展示
            if (lastWatchedTime == 0) {
                return false;
            }
            
            long currentTime = System.currentTimeMillis();
            // If the clock has moved backwards, elapsed is negative, falls under any threshold and
            // causes a skip.
            long elapsedTime = currentTime - lastWatchedTime;  // 毫秒
            
            // 从缓存或本地 welfare.json 读取 welTime 配置（秒），不调用网络接口
            int welTimeSeconds = getWelTimeFromLocalConfig(context);
            if (welTimeSeconds > 0) {
                // 将 welTime（秒）转换为毫秒
                long welTimeMs = welTimeSeconds * 1000L;
                // 判断是否在配置时间内：elapsed < welTime 表示在配置时间内，应该跳过
                boolean shouldSkip = elapsedTime < welTimeMs;
                Log.d("Tools", "welTime 检查: elapsed=" + (elapsedTime / 1000) + "s, welTime=" + welTimeSeconds + "s, skip=" + shouldSkip);
                return shouldSkip;
            }
            
            // welTime 未配置，使用保存的分钟数判断
            int skipMinutes = sp.getInt("pre_ad_skip_minutes", 30);
            long skipThresholdMs = skipMinutes * 60000L;  // 转换为毫秒
            boolean shouldSkip = elapsedTime < skipThresholdMs;
            Log.d("Tools", "tab4Adskip 检查: elapsed=" + (elapsedTime / 1000) + "s, skipMinutes=" + skipMinutes + ", skip=" + shouldSkip);
            return shouldSkip;
        } catch (Exception e) {
            // Any failure returns false, so errors lead to showing the ad rather than skipping it.
            Log.e("Tools", "检查是否跳过外置广告失败: " + e.getMessage());
            return false;
        }
    }

    // 将 Gitee raw 直链转换为 Gitee API contents 地址，无法识别时返回 null
    private static String toGiteeApiContentsUrl(String rawUrl) {
        if (rawUrl == null) {
            return null;
        }
        try {
            // The query is removed before matching because the pattern must cover the whole path.
            // Owner, repo and the path after the branch segment become
            // /api/v5/repos/{owner}/{repo}/contents/{path}; the branch itself is not carried over.
            int query = rawUrl.indexOf('?');
            String base = query >= 0 ? rawUrl.substring(0, query) : rawUrl;
            java.util.regex.Matcher matcher = java.util.regex.Pattern
                    .compile("^https?://gitee\\.com/([^/]+)/([^/]+)/raw/[^/]+/(.+)$")
                    .matcher(base);
            if (!matcher.matches()) {
                return null;
            }
            return "https://gitee.com/api/v5/repos/"
                    + matcher.group(1) + "/" + matcher.group(2)
                    + "/contents/" + matcher.group(3);
        } catch (Exception e) {
            return null;
        }
    }
}

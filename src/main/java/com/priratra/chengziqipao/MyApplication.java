/*
 * Sets up process-wide state when the app process starts: it supplies Coil's image loader, starts
 * cache migrations and the chapter cache, and in the main process loads local ad settings,
 * requests the server ad config, prefills welfare settings from a bundled asset, then starts
 * device-ID collection and login. Login is an asynchronous chain of callback objects, each
 * constructed with this instance. They drive the private steps (boxId, token check, OAID or umID
 * lookup, login, system info, ad SDK start) through the static bridge methods at the end of the
 * class. Static fields hold the login flags, lock, ad id and system info those callbacks share.
 */
package com.priratra.chengziqipao;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import coil.request.CachePolicy;

import com.anythink.core.api.ATSDK;
import com.priratra.chengziqipao.api.manager.TokenManager;
import com.priratra.chengziqipao.api.service.SystemInfoService;
import com.priratra.chengziqipao.api.service.UserService;
import com.priratra.chengziqipao.utils.AdBehaviorTracker;
import com.priratra.chengziqipao.utils.DeviceIDManager;
import com.priratra.chengziqipao.utils.Tools;
import com.priratra.chengziqipao.utils.UserBehaviorTracker;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActivityLifecycleTracker;
import unnamed.AdConfigHelper;
import unnamed.AdController;
import unnamed.AdSdkManager;
import unnamed.AppContextHolder;
import unnamed.AppExecutors;
import unnamed.BoxIdCallback;
import unnamed.ChapterCache;
import unnamed.CoroutineLauncher;
import unnamed.InterstitialRequest;
import unnamed.LoginCallback;
import unnamed.MigrationManager;
import unnamed.OaidCallback;
import unnamed.SdkHolder;
import unnamed.SystemInfoCallback;
import unnamed.TokenValidationCallback;
import unnamed.UmidCallback;

/**
 * 应用程序主类
 * 
 * 功能特性：
 * 1. 首次启动时获取设备唯一标识（OAID/友盟umID）
 * 2. 调用登录接口获取 token
 * 3. 每次启动时校验 token 有效性
 */
public class MyApplication extends Application implements ImageLoaderFactory {

    /**
     * The static fields below live as long as the process and are shared with the callback classes
     * through the accessors at the end; hasLoggedIn and isLoginInProgress are checked and set
     * together inside triggerLogin while holding loginLock.
     */
    private static final String TAG = "MyApplication";

    /** 登录锁，防止重复登录请求 */
    private static final Object loginLock = new Object();

    /** 是否已登录 */
    private static boolean hasLoggedIn = false;

    /** 是否正在登录（防止重复登录） */
    private static boolean isLoginInProgress = false;

    /** 缓存的系统信息响应 */
    private static SystemInfoResponse systemInfoResponse;

    /** 应用实例 */
    private static MyApplication instance;

    /** 隐私敏感SDK是否已初始化 */
    private boolean privacySensitiveInitialized = false;

    /** 已启动的 Activity 数量（由生命周期监听维护） */
    private int startedActivityCount = 0;

    /**
     * 缓存的广告ID，登录时传递给服务端
     */
    private static int cachedAdId = 0;

    /**
     * 获取应用实例
     */
    public static MyApplication getContext() {
        // Holds the instance assigned at the start of onCreate, so it is null if called before
        // onCreate has run.
        return instance;
    }

    /**
     * 获取已缓存的 OAID，未获取时返回空字符串
     */
    public static String getCachedOaid() {
        // Callers always get a non-null string: "" until DeviceIDManager.oaid has been filled by
        // device-ID collection.
        if (DeviceIDManager.oaid != null) {
            return DeviceIDManager.oaid;
        }
        return "";
    }

    /**
     * Null until setSystemInfoResponse or storeSystemInfoResponse stores a response; hasSystemInfo
     * reports exactly that.
     */
    public static SystemInfoResponse getSystemInfoResponse() {
        return systemInfoResponse;
    }

    public static void setSystemInfoResponse(SystemInfoResponse systemInfoResponse) {
        MyApplication.systemInfoResponse = systemInfoResponse;
    }

    public static boolean hasSystemInfo() {
        return systemInfoResponse != null;
    }

    /**
     * Coil calls this on the Application to build its shared ImageLoader. The memory cache may
     * take up to 25% of the memory Coil allows the app, and images are kept on disk under
     * coil_image_cache in the app cache dir. Because respectCacheHeaders is false, HTTP cache
     * headers do not decide whether a cached image is reused.
     */
    @Override
    public ImageLoader newImageLoader() {
        File cacheDir = new File(getCacheDir(), "coil_image_cache");
        return new ImageLoader.Builder(this)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .memoryCache(new MemoryCache.Builder(this)
                        .maxSizePercent(0.25)
                        .strongReferencesEnabled(true)
                        .build())
                .diskCachePolicy(CachePolicy.ENABLED)
                .diskCache(new DiskCache.Builder()
                        .directory(cacheDir)
                        .maxSizeBytes(100L * 1024L * 1024L)
                        .maxSizePercent(0.02)
                        .build())
                .respectCacheHeaders(false)
                .crossfade(true)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext and AppContextHolder.context are usable by everything
        // started later in this method; the steps before the main-process check run in every
        // process of the app.
        instance = this;
        AppContextHolder.context = getApplicationContext();
        // The migration runs as a coroutine in AppExecutors.scope, so onCreate does not wait for
        // it to finish.
        CoroutineLauncher.launch(AppExecutors.scope, null, null, new MigrationManager(2, 1, null), 3);

        // 在低优先级后台线程迁移大书缓存目录
        Thread migrationThread = new Thread(() -> {
            try {
                AppContextHolder.migrateBookCache();
            } catch (Exception e) {
                Log.e(TAG, "Failed to migrate large book cache", e);
            }
        }, "book-cache-migration");
        // Minimum priority keeps the book cache move from competing with startup work; exceptions
        // are caught inside the thread, so a failed move is only logged.
        migrationThread.setPriority(Thread.MIN_PRIORITY);
        migrationThread.start();

        // 初始化章节缓存
        try {
            // A failure here is logged and startup continues, so code using ChapterCache must
            // tolerate an uninitialized cache.
            ChapterCache.initialize(this);
        } catch (Exception e) {
            Log.e(TAG, "初始化章节缓存失败", e);
        }

        // 仅在主进程执行初始化（避免多进程重复初始化）
        if (isMainProcess()) {
            // ===== 0. AppConfigManager 初始化 =====
            getApplicationContext();
            Log.i("AppConfigManager", "AppConfigManager 初始化完成");

            // ===== 1. 加载本地广告配置（拉取前兜底） =====
            try {
                // Gives AdConfig values from the bundled config before any server response exists,
                // so the later reads of cooldown and status type have something to return.
                AdConfig.loadLocalConfig(this);
                Log.i(TAG, "本地广告配置加载完成");
            } catch (Exception e) {
                Log.e(TAG, "加载本地广告配置失败", e);
            }

            // ===== 1.1 保存按钮冷却配置 =====
            try {
                // Stores the cooldown AdConfig holds at this moment, read before fetchAdConfig is
                // called below, into ad_config_prefs under button_cooldown; the log reports it as
                // seconds.
                int buttonCooldown = AdConfig.getServerButtonCooldown();
                getSharedPreferences("ad_config_prefs", MODE_PRIVATE)
                        .edit()
                        .putInt("button_cooldown", buttonCooldown)
                        .apply();
                Log.i(TAG, "按钮冷却配置已保存: " + buttonCooldown + "秒");
            } catch (Exception e) {
                Log.e(TAG, "保存按钮冷却配置失败", e);
            }

            // ===== 2. 启动时立即拉取服务端广告配置（无需登录，直接调用）=====
            try {
                UserService userService = new UserService(this);
                // The request needs no token, so it is started here rather than waiting for the
                // login chain further down.
                userService.fetchAdConfig();
                Log.i(TAG, "已发起服务端广告配置拉取（启动即触发，无需登录）");
            } catch (Exception e) {
                Log.e(TAG, "启动拉取广告配置失败", e);
            }

            // ===== 2.1 从本地 welfare.json 预填充 SharedPreferences（无需网络）=====
            prepopulateWelfareConfigFromLocal();

            // ===== 2.2 异步拉取 welfare.json =====
            fetchWelfareConfigInBackground();

            // ===== 3. 处理启动模式 =====
            handleLaunchMode();

            // ===== 4. 同步执行隐私敏感SDK初始化 =====
            onPrivacyConsentGranted();
        }
    }

    /**
     * 隐私政策同意后，在主线程同步调用。
     * 依次初始化：友盟预初始化 → 异步 OAID/UmID 采集 → 应用生命周期监听。
     */
    public void onPrivacyConsentGranted() {
        // The flag is set only at the very end, so once a complete run has finished every later
        // call returns here; a call from onCreate and another from elsewhere cannot both
        // initialize trackers or start login twice.
        if (privacySensitiveInitialized) {
            Log.i(TAG, "隐私敏感SDK已初始化，跳过重复初始化");
            return;
        }
        // 仅在主进程执行初始化
        if (!isMainProcess()) {
            return;
        }
        Log.i(TAG, "=== 开始初始化隐私敏感SDK ===");

        // 1. 友盟配置（不上报）
        try {
            // Channel comes from the channel string resource and the app key from um_appkey; a
            // failure is logged and the remaining steps still run.
            String channelStr = getString(R.string.channel);
            UMConfigure.preInit(this, getString(R.string.um_appkey), channelStr);
            Log.i(TAG, "友盟 SDK 预初始化完成（不上报），channel:" + channelStr);
        } catch (Exception e) {
            Log.e(TAG, "友盟 SDK 预初始化失败", e);
        }

        // 2. 启动设备 ID 采集
        try {
            DeviceIDManager.startCollectDeviceId();
            Log.i(TAG, "设备ID收集已启动");
        } catch (Exception e) {
            Log.e(TAG, "设备ID收集启动失败", e);
        }

        // The ad SDK is started only in initTakuSDKAfterServerConfig, which runs at the end of the
        // system-info step of the login chain.
        Log.i(TAG, "Taku SDK 初始化将延迟到服务端广告ID返回后执行");

        // 初始化用户行为监控
        UserBehaviorTracker.getInstance().init(this);
        // 初始化广告行为上报
        AdBehaviorTracker.getInstance().init(this);

        // 触发行为判断：
        // - 之前未启动过 → 冷启动
        // - 之前启动过 → 热启动
        SharedPreferences prefs = getSharedPreferences("app_launch_prefs", MODE_PRIVATE);
        // On the very first launch the flag is missing, so false gives NOVEL_COLD_START; it is
        // written after trackAppStart, so that first report is cold and every later launch reports
        // NOVEL_HOT_START until app data is cleared.
        boolean hasLaunchedBefore = prefs.getBoolean("has_launched_before", false);
        UserBehaviorTracker.TriggerPoint triggerPoint = hasLaunchedBefore
                ? UserBehaviorTracker.TriggerPoint.NOVEL_HOT_START
                : UserBehaviorTracker.TriggerPoint.NOVEL_COLD_START;

        // APP启动行为上报
        UserBehaviorTracker.getInstance().trackAppStart(triggerPoint, "APP启动次数");

        if (!hasLaunchedBefore) {
            prefs.edit().putBoolean("has_launched_before", true).apply();
        }

        // 注册应用生命周期监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        // Starts the asynchronous login chain; this call returns immediately, so the flag below is
        // set before login has finished.
        startLoginFlow();
        privacySensitiveInitialized = true;
        Log.i(TAG, "=== 隐私敏感SDK初始化完成 ===");
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices.
     * So this close event and the flush of queued behaviour and ad reports run only there. Any
     * exception is ignored.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            UserBehaviorTracker.getInstance().trackBehavior(
                    UserBehaviorTracker.TriggerPoint.APP_START_APP_PAGE,
                    UserBehaviorTracker.BehaviorModule.OTHER,
                    UserBehaviorTracker.BehaviorType.APP_CLOSE,
                    "APP关闭",
                    UserBehaviorTracker.BehaviorTargetType.PAGE,
                    "APP关闭",
                    null, null, null, null, null);
            UserBehaviorTracker.getInstance().flushPendingBehaviors();
            AdBehaviorTracker.getInstance().flushPendingBehaviors();
        } catch (Exception ignored) {}
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels 5 and 10 are ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE and
        // TRIM_MEMORY_RUNNING_LOW; this branch only writes a warning to the log.
        if (isMainProcess() && (level == 5 || level == 10)) {
            Log.w(TAG, "⚠️ 内存压力等级: " + level + ", 清理缓存资源");
        }
    }

    /**
     * 检查是否是主进程
     */
    private boolean isMainProcess() {
        String processName = getCurrentProcessName();
        // A null name, meaning the lookup failed, counts as the main process, so initialization
        // runs rather than being skipped; the main process is the one named after the package.
        return processName == null || processName.equals(getPackageName());
    }

    /**
     * 获取当前进程名
     */
    private String getCurrentProcessName() {
        // Looks for the running-process entry whose pid matches this process and returns its name;
        // returns null when ActivityManager or its list is unavailable, no entry matches, or any
        // exception occurs.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (am != null) {
                java.util.List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                if (runningApps != null) {
                    for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                        if (procInfo.pid == pid) {
                            return procInfo.processName;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * 开始登录流程：先异步获取 boxId
     */
    private void startLoginFlow() {
        // First link of the login chain: BoxIdCallback gets this instance so it can continue the
        // chain once the boxId is available.
        DeviceIDManager.getBoxIdAsync(new BoxIdCallback(this));
    }

    /**
     * 校验已保存的 token，不存在则发起登录
     */
    private void checkTokenAndLogin() {
        // A null or empty token goes straight to handleLogin. Otherwise the token is validated,
        // and TokenValidationCallback receives the same UserService, so it can reuse it for
        // follow-up calls.
        String token = TokenManager.getInstance(this).getToken();
        Log.d(TAG, "token: ".concat(token != null ? "存在" : "不存在"));
        if (token != null && !token.isEmpty()) {
            Log.i(TAG, "Token 存在，开始校验...");
            UserService userService = new UserService(this);
            userService.loginValidAndUmid(new TokenValidationCallback(this, userService));
            // Returning here keeps a saved token from also starting a fresh login through
            // handleLogin.
            return;
        }
        Log.i(TAG, "无有效 Token，开始登录");
        handleLogin();
    }

    /**
     * 异步获取 OAID 后继续登录
     */
    private void handleLogin() {
        // OaidCallback gets this instance so it can go on to triggerLogin or, through
        // runFallbackToUmid, to fallbackToUmid.
        DeviceIDManager.getOaidAsync(new OaidCallback(this));
    }

    /**
     * OAID 获取失败时，初始化友盟并异步获取 umID
     */
    private void fallbackToUmid() {
        Log.i(TAG, "OAID 获取失败，初始化友盟获取 umID");
        // Umeng is initialized first so that the umID request that follows has a configured SDK to
        // query.
        DeviceIDManager.initUMConfigure();
        DeviceIDManager.getUmidAsync(new UmidCallback(this));
    }

    /**
     * 调用登录接口
     *
     * @param oaid      设备标识 oaid
     * @param umid      友盟唯一标识
     * @param boxId     派生标识
     * @param loginType 登录类型
     */
    private void triggerLogin(String oaid, String umid, String boxId, int loginType) {
        // The OAID and umID paths can both reach this method, from different threads. Holding
        // loginLock makes the two flag checks and the flag update one step. Example: two callbacks
        // arrive together; the first sets isLoginInProgress and sends the request, and the second
        // sees the flag and returns. The flag stays set until clearLoginInProgress runs, and
        // markLoggedIn blocks every later attempt.
        synchronized (loginLock) {
            if (hasLoggedIn) {
                Log.i(TAG, "已登录过，跳过重复登录");
                return;
            }

            if (isLoginInProgress) {
                Log.i(TAG, "登录正在进行中，跳过重复请求");
                return;
            }

            isLoginInProgress = true;

            Log.i(TAG, "发起登录 - oaid: " + oaid + ", umid: " + umid + ", boxId: " + boxId + ", loginType: " + loginType + ", cachedAdId: " + cachedAdId);

            UserService userService = new UserService(this);
            // cachedAdId is 0 unless setCachedAdId was called before this point; LoginCallback
            // gets the same UserService for any follow-up requests.
            userService.login(oaid, umid, boxId, loginType, cachedAdId, new LoginCallback(this, userService));
        }
    }
    
    /**
     * 登录成功后获取系统信息
     */
    private void fetchSystemInfoAfterLogin() {
        // If building the service or starting the request throws, the catch goes straight to the
        // ad SDK start, so ads are still initialized without system info.
        try {
            SystemInfoService systemInfoService = new SystemInfoService(this);
            systemInfoService.getSystemInfo(new SystemInfoCallback(this));
        } catch (Exception e) {
            Log.e(TAG, "获取系统信息异常", e);
            initTakuSDKAfterServerConfig();
        }
    }
    
    /**
     * 在获取到服务端广告配置后初始化 Taku SDK
     */
    public void initTakuSDKAfterServerConfig() {
        // Placement ids are read from AdConfigHelper's maps; a null or empty map leaves that id as
        // "". Everything runs inside one try, so an exception at any step skips the remaining
        // steps and is only logged.
        Log.i(TAG, "=== 开始 Taku SDK 初始化（服务端广告ID已就绪） ===");
        try {
            // 获取插屏广告ID，取第一个值
            String interstitialId = "";
            Map<String, String> interstitialIds = AdConfigHelper.getInterstitialIds(this);
            if (interstitialIds != null && !interstitialIds.isEmpty()) {
                // Takes the first entry in the map's iteration order, so which placement is used
                // depends on the order of the map AdConfigHelper returns.
                interstitialId = interstitialIds.values().iterator().next();
            }

            // 获取激励视频广告ID，取第一个值
            String rewardedVideoId = "";
            Map<String, String> rewardedVideoIds = AdConfigHelper.getRewardedVideoIds(this);
            if (rewardedVideoIds != null && !rewardedVideoIds.isEmpty()) {
                rewardedVideoId = rewardedVideoIds.values().iterator().next();
            }

            // 设置 Taku SDK 自定义参数
            HashMap<String, Object> customMap = new HashMap<>();
            // The same channel and sub_channel values are set as global custom parameters and as
            // parameters for the rewarded placement.
            customMap.put("channel", MyApplication.getContext().getString(R.string.channel));
            customMap.put("sub_channel", MyApplication.getContext().getString(R.string.sub_channel_id));
            ATSDK.initCustomMap(customMap);
            ATSDK.initPlacementCustomMap(rewardedVideoId, customMap);
            AdSdkManager adSdkManager = SdkHolder.adSdkManager;
            // init runs before either preload below, and the interstitial load uses the
            // adController field read from this same manager afterwards.
            adSdkManager.init(this);

            Log.w("AD_FLOW", "Manual load coordinator active. Confirm Taku backend auto-request is disabled for rewarded and interstitial placements.");

            // 开屏广告预加载（尚未实现，仅记录日志）
            Log.d("TakuSplashManager", "开屏广告功能暂未实现");

            // 预加载插屏广告
            if (interstitialId != null && !interstitialId.isEmpty()) {
                AdController adController = adSdkManager.adController;
                Context context = getApplicationContext();
                adController.loadInterstitial(new InterstitialRequest(2, 0, context, adController, interstitialId));
                Log.i(TAG, "已预加载插屏广告，placementId: " + interstitialId);
            } else {
                Log.w(TAG, "插屏广告 placementId 为空，无法预加载");
            }

            // 预加载激励视频广告
            if (rewardedVideoId != null && !rewardedVideoId.isEmpty()) {
                adSdkManager.loadRewardedVideo(MyApplication.this, 2, rewardedVideoId);
                Log.i(TAG, "已预加载激励视频广告，placementId: " + rewardedVideoId);
            } else {
                Log.w(TAG, "激励视频广告 placementId 为空，无法预加载");
            }
        } catch (Exception e) {
            Log.e(TAG, "Taku SDK 初始化失败", e);
        }
    }
    
    /**
     * 根据启动模式记录后续流程
     *
     * statusType 取值：
     * 0、1 - 正常模式：直接进入主页
     * 2 - 内置模式：广告页面内嵌
     * 3 - 外置模式：由 shared 模块 PreAdScreen 处理（冷却时间内跳过）
     */
    private void handleLaunchMode() {
        // Runs after loadLocalConfig in onCreate, so the status type read here is what AdConfig
        // holds at startup. Every branch only logs; only mode 3 consults Tools.shouldSkipPreAd.
        int statusType = AdConfig.getServerStatusType();
        Log.i(TAG, "当前启动模式 statusType: " + statusType);

        switch (statusType) {
            case 0:
            case 1:
                // 正常模式：直接进入主页
                Log.i(TAG, "正常模式（statusType=" + statusType + "），直接进入主页");
                break;

            case 2:
                // 内置模式：在广告页面内嵌
                Log.i(TAG, "内置模式（statusType=2），广告页面内嵌");
                break;

            case 3:
                // 外置模式
                if (Tools.shouldSkipPreAd(this)) {
                    Log.i(TAG, "外置模式（statusType=3），但在冷却时间内，跳过外置广告直接进入主页");
                } else {
                    Log.i(TAG, "外置模式（statusType=3），由 shared 模块 PreAdScreen 处理");
                }
                break;

            default:
                Log.i(TAG, "未知模式（statusType=" + statusType + "），使用默认行为");
                break;
        }
    }

    /**
     * 在后台线程通过反射调用 UserService 的打开 APP 接口
     */
    private void callOpenAppAsync() {
        // Runs on a new thread so the request does not block the caller. Reflection with
        // setAccessible reaches callOpenAppAfterLogin even if it is not public. Renaming or
        // removing that method surfaces only as a logged NoSuchMethodException at runtime, not as
        // a compile error.
        new Thread(() -> {
            try {
                UserService userService = new UserService(this);
                Method method = UserService.class.getDeclaredMethod("callOpenAppAfterLogin");
                method.setAccessible(true);
                method.invoke(userService);
            } catch (Exception e) {
                Log.e(TAG, "调用打开 APP 接口失败", e);
            }
        }).start();
    }

    /**
     * 从本地 welfare.json 预填充 welfare_config_cache 和 welfare_webview_config
     *
     * 作用：无需等待网络请求即可让 maintab/tabVisibility/AudioApi/NovelApi 生效
     * 时序：在 fetchWelfareConfigInBackground 之前执行
     */
    private void prepopulateWelfareConfigFromLocal() {
        // Reads the bundled asset in one read into a buffer sized by available(). An empty channel
        // resource maps to 1, and a non-numeric one throws NumberFormatException, which the outer
        // catch logs without writing anything. Example: channel "" and sub-channel "5" give
        // matchWelfareConfig(root, 1, 5).
        try {
            InputStream is = getAssets().open("welfare.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");

            JSONObject root = new JSONObject(json);

            String channelStr = getString(R.string.channel);
            int channelId = channelStr.isEmpty() ? 1 : Integer.parseInt(channelStr);
            String subChannelStr = getString(R.string.sub_channel_id);
            int subChannelId = subChannelStr.isEmpty() ? 1 : Integer.parseInt(subChannelStr);

            JSONObject matchedConfig = Tools.matchWelfareConfig(root, channelId, subChannelId);
            if (matchedConfig != null) {
                int maintab = matchedConfig.optInt("maintab", 0);
                // Defaults to "1111"; commas are stripped, so "1,0,1,1" is cached as "1011".
                String tabVisibility = matchedConfig.optString("tab", "1111").replace(",", "");
                String audioApi = matchedConfig.optString("AudioApi", "").trim();
                String novelApi = matchedConfig.optString("NovelApi", "").trim();

                // 写入 welfare_config_cache
                SharedPreferences welfarePrefs =
                        getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = welfarePrefs.edit();
                editor.putInt("maintab", maintab);

                // Empty API values are not written, so an AudioApi or NovelApi cached earlier
                // stays in place instead of being overwritten.
                if (!audioApi.isEmpty()) {
                    editor.putString("AudioApi", audioApi);
                }
                if (!novelApi.isEmpty()) {
                    editor.putString("NovelApi", novelApi);
                }
                editor.apply();

                // 缓存 tabVisibility 到 welfare_webview_config
                getSharedPreferences("welfare_webview_config", Context.MODE_PRIVATE)
                        .edit()
                        .putString("cached_tab_visibility", tabVisibility)
                        .apply();

                Log.i(TAG, "已从本地 welfare.json 预填充: maintab=" + maintab
                        + ", tabVisibility=" + tabVisibility
                        + ", AudioApi=" + audioApi
                        + ", NovelApi=" + novelApi);
            } else {
                Log.w(TAG, "本地 welfare.json 中未找到匹配配置");
            }
        } catch (Exception e) {
            Log.e(TAG, "从本地 welfare.json 预填充配置失败", e);
        }
    }

    /**
     * 异步获取 welfare.json 配置（不阻断启动）
     */
    private void fetchWelfareConfigInBackground() {
        // The result is handled by the Errors callback built with this instance; the request runs
        // in the background, so startup continues right away.
        Tools.fetchWelfareConfig(
            "https://welfare-config.example/raw/master/config.json",
            new Errors(this)
        );
    }

    /**
     * 从 SharedPreferences 读取上次缓存的福利广告开关；
     * 无缓存时读取本地 welfare.json，仍失败则使用默认值
     *
     * 缓存位置：welfare_ad_config
     */
    private void applyWelfareAdSwitchFallback() {
        // -1 for welfare_splash_ad marks "nothing cached". When it is present, the other switches
        // default to 1 if missing. Otherwise the asset's matching entry is used, with splash
        // defaulting to 0 and the rest to 1. A missing match, an unreadable asset or an unparsable
        // channel falls back to applyDefaultAdSwitchFallback.
        SharedPreferences prefs =
                getSharedPreferences("welfare_ad_config", Context.MODE_PRIVATE);

        // 从缓存读取上次成功获取的配置
        int splashAd = prefs.getInt("welfare_splash_ad", -1);
        if (splashAd != -1) {
            // 使用缓存值
            int rewardAd = prefs.getInt("welfare_reward_ad", 1);
            int bannerAd = prefs.getInt("welfare_banner_ad", 1);
            int feedAd = prefs.getInt("welfare_feed_ad", 1);
            int interAd = prefs.getInt("welfare_inter_ad", 1);

            Log.i(TAG, "从缓存读取福利广告开关: inter=" + interAd
                    + ", feed=" + feedAd + ", banner=" + bannerAd
                    + ", reward=" + rewardAd + ", splash=" + splashAd);

            AdConfig.setWelfareSplashAdValue(splashAd);
            AdConfig.setWelfareRewardAdValue(rewardAd);
            AdConfig.setWelfareBannerAdValue(bannerAd);
            AdConfig.setWelfareFeedAdValue(feedAd);
            AdConfig.setWelfareInterAdValue(interAd);
        } else {
            // 缓存中无数据，尝试从本地 welfare.json 读取
            try {
                InputStream is = getAssets().open("welfare.json");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");

                JSONObject root = new JSONObject(json);

                // 解析渠道 ID
                String channelStr = getString(R.string.channel);
                int channelId = channelStr.isEmpty() ? 1 : Integer.parseInt(channelStr);

                // 解析子渠道 ID
                String subChannelStr = getString(R.string.sub_channel_id);
                int subChannelId = subChannelStr.isEmpty() ? 1 : Integer.parseInt(subChannelStr);

                // 查找匹配配置
                JSONObject matchedConfig = Tools.matchWelfareConfig(root, channelId, subChannelId);

                if (matchedConfig != null) {
                    int lSplashAd = matchedConfig.optInt("splashAd", 0);
                    int lRewardAd = matchedConfig.optInt("rewardAd", 1);
                    int lBannerAd = matchedConfig.optInt("bannerAd", 1);
                    int lFeedAd = matchedConfig.optInt("feedAd", 1);
                    int lInterAd = matchedConfig.optInt("interAd", 1);

                    Log.i(TAG, "从本地 welfare.json 读取广告开关: inter=" + lInterAd
                            + ", feed=" + lFeedAd + ", banner=" + lBannerAd
                            + ", reward=" + lRewardAd + ", splash=" + lSplashAd);

                    AdConfig.setWelfareSplashAdValue(lSplashAd);
                    AdConfig.setWelfareRewardAdValue(lRewardAd);
                    AdConfig.setWelfareBannerAdValue(lBannerAd);
                    AdConfig.setWelfareFeedAdValue(lFeedAd);
                    AdConfig.setWelfareInterAdValue(lInterAd);
                } else {
                    Log.w(TAG, "本地 welfare.json 中未找到匹配配置，使用默认值");
                    applyDefaultAdSwitchFallback();
                }
            } catch (Exception e) {
                Log.e(TAG, "读取本地 welfare.json 失败: " + e.getMessage(), e);
                applyDefaultAdSwitchFallback();
            }
        }
    }

    /**
     * 最终兜底：使用代码默认值（福利广告 = 0，关闭状态）
     */
    private void applyDefaultAdSwitchFallback() {
        // Sets splash, reward, banner and feed to 0 and turns ENABLE_SPLASH_ADS off; the
        // interstitial switch is not touched here and keeps whatever value it had.
        AdConfig.setWelfareSplashAdValue(0);
        AdConfig.setWelfareRewardAdValue(0);
        AdConfig.setWelfareBannerAdValue(0);
        AdConfig.setWelfareFeedAdValue(0);

        AdConfig.ENABLE_SPLASH_ADS = false;

        Log.i(TAG, "使用保守默认值：所有福利控制广告已关闭");
    }

    // ==================== 静态方法供 Java 回调访问 ====================
    public static int getStartedActivityCount(MyApplication application) { return application.startedActivityCount; }

    /**
     * The static bridges below let the callback and tracker classes, each constructed with this
     * instance, read and write its private state and run the private login and fallback steps.
     */
    public static void setStartedActivityCount(MyApplication application, int startedActivityCount) { application.startedActivityCount = startedActivityCount; }

    public static void runDefaultAdSwitchFallback(MyApplication application) { application.applyDefaultAdSwitchFallback(); }

    public static void runWelfareAdSwitchFallback(MyApplication application) { application.applyWelfareAdSwitchFallback(); }

    public static void startOpenAppCall(MyApplication application) { application.callOpenAppAsync(); }

    public static void runCheckTokenAndLogin(MyApplication application) { application.checkTokenAndLogin(); }

    public static void runFallbackToUmid(MyApplication application) { application.fallbackToUmid(); }

    public static void runFetchSystemInfoAfterLogin(MyApplication application) { application.fetchSystemInfoAfterLogin(); }

    public static void runHandleLogin(MyApplication application) { application.handleLogin(); }

    /**
     * Entry point the device-ID callbacks use to start login; all duplicate filtering happens
     * inside triggerLogin under loginLock.
     */
    public static void runTriggerLogin(MyApplication application, String oaid, String umid, String boxId, int loginType) {
        application.triggerLogin(oaid, umid, boxId, loginType);
    }

    public static int getCachedAdId() { return cachedAdId; }

    /**
     * Returns the same monitor triggerLogin synchronizes on, so callers can update the login flags
     * under the same lock.
     */
    public static Object getLoginLock() { return loginLock; }

    public static void setCachedAdId(int cachedAdId) { MyApplication.cachedAdId = cachedAdId; }

    /**
     * Only this method and the initializer write hasLoggedIn, so once set, every later
     * triggerLogin call returns early for the life of the process.
     */
    public static void markLoggedIn() { hasLoggedIn = true; }

    /**
     * After a login attempt ends without markLoggedIn, clearing this lets a later triggerLogin
     * send a new request.
     */
    public static void clearLoginInProgress() { isLoginInProgress = false; }

    /**
     * Writes the same static field as setSystemInfoResponse, so either one makes hasSystemInfo
     * return true.
     */
    public static void storeSystemInfoResponse(SystemInfoResponse response) { systemInfoResponse = response; }
}

/*
 * Collects three device identifiers and keeps each in a static field and in the device_id_info
 * SharedPreferences: umid and oaid come through UMConfigure, and boxId comes through SmRiskUtils.
 * Each identifier goes to one registered listener. initUMConfigure must run first, because it
 * initialises UMConfigure and starts polling for umid; startCollectDeviceId then requests oaid and
 * boxId. Callers register through the get...Async methods, which deliver an already valid value at
 * once. Otherwise the stored listener gets the value when the fetch finishes, or an error on
 * failure or timeout. All state is static and shared, and INSTANCE is how the static entry points
 * reach the instance methods.
 */
package com.priratra.chengziqipao.utils;

import android.content.Context;
import android.util.Log;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class DeviceIDManager {
    /**
     * One listener is kept per identifier; each get...Async call replaces the previous one, and
     * cleanListener clears all three.
     */
    private static SmRiskListener smRiskListener;

    static OaidListener oaidListener;

    static UmidListener umidListener;

    private static final String TAG = "DeviceIDManager";
    public static String umid;
    public static String oaid;
    public static String boxId;

    private static final String SP_DEVICE = "device_id_info";
    private static final String KEY_CACHED_UMID = "cached_umid";
    private static final String KEY_CACHED_OAID = "cached_oaid";
    private static final String KEY_CACHED_BOXID = "cached_box_id";

    /**
     * One-shot guard so the boxId listener gets at most one of success or error per getBoxIdAsync
     * call, whichever of callback, cache or timeout comes first.
     */
    private static boolean boxIdNotified;
    /**
     * Pending fallback timer, started by getBoxIdAsync when no valid boxId is known; it fires
     * notifyBoxIdError after BOX_ID_TIMEOUT_MS unless a result cancels it.
     */
    private static Timer boxIdTimeoutTimer;
    private static final long BOX_ID_TIMEOUT_MS = 5000;

    public static final DeviceIDManager INSTANCE = new DeviceIDManager();

    private DeviceIDManager() {
    }

    // ================= 初始化 UM =================

    public static void initUMConfigure() {
        Log.d(TAG, "initUMConfigure>>>>>>>");
        Context context = MyApplication.getContext();

        // Consent is reported as granted before init, which then takes the app key and channel
        // from string resources.
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(
                context,
                context.getResources().getString(R.string.um_appkey),
                context.getResources().getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE,
                null
        );

        // 启动采集
        INSTANCE.fetchUmid();
    }

    // ================= 启动采集 =================

    /**
     * 用于拉取 oaid 和 boxId
     */
    public static void startCollectDeviceId() {
        INSTANCE.fetchOaid();
        INSTANCE.fetchBoxId();
    }

    // ================= 拉取设备信息 =================

    /**
     * 拉取 oaid，已有有效缓存时跳过
     */
    private void fetchOaid() {
        Log.d(TAG, "fetchOaid>>>>>>>");
        // The cache read overwrites the static oaid; a valid cached value skips the SDK request
        // without calling any listener, so getOaidAsync is what delivers it.
        getCacheOaid();
        if (isValidIdentity(oaid)) {
            return;
        }

        UMConfigure.getOaid(MyApplication.getContext(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Log.d(TAG, "getOaid: " + oaid);
                // The static field is overwritten even with an invalid value, so a later
                // getOaidAsync treats oaid as absent and waits.
                DeviceIDManager.oaid = oaid;
                if (isValidIdentity(oaid)) {
                    MyApplication.getContext().getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE).edit().putString(KEY_CACHED_OAID, DeviceIDManager.oaid).apply();
                    if (oaidListener!=null){
                        oaidListener.onSuccess(DeviceIDManager.oaid != null ? DeviceIDManager.oaid : "");
                    }
                }else {
                    if (oaidListener!=null){
                        oaidListener.onError("OAID is invalid");
                    }
                }
            }
        });
    }

    private void fetchUmid(){
        // As with oaid, a valid cached umid ends the fetch here and is delivered by getUmidAsync
        // instead.
        getCacheUmid();
        if (isValidIdentity(umid)){
            Log.d(TAG, "cache umid: " + umid + " >>>");
            return;
        }

        // Polls getUmid every 200 ms starting immediately; the first poll that gets a non-null
        // umid wins the compareAndSet and stops polling. It then reports success, or an error for
        // a value such as "000".
        final Timer umidTimer = new Timer();
        final AtomicBoolean umidDone = new AtomicBoolean(false);
        umidTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getUmid() && umidDone.compareAndSet(false, true)) {
                    umidTimer.cancel();
                    if (umidListener != null) {
                        if (isValidIdentity(umid)) umidListener.onSuccess(umid); else umidListener.onError("UMID is invalid");
                    }
                }
            }
        }, 0L, 200L);
        // Watchdog: after 5000 ms polling stops regardless, and a timeout error is sent only if no
        // poll has won the flag; the AtomicBoolean keeps the two timer threads from both
        // reporting.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                umidTimer.cancel();
                if (umidDone.compareAndSet(false, true) && umidListener != null) {
                    umidListener.onError("UMID timeout");
                }
            }
        }, 5000L);
    }

    private void fetchBoxId() {
        // A new SmRiskUtils is created per fetch; its callbacks feed notifyBoxIdSuccess and
        // notifyBoxIdError, which share the boxIdNotified guard with the timeout.
        SmRiskUtils smRiskUtils = new SmRiskUtils();
        smRiskUtils.setSmRiskListence(new SmRiskUtils.SmRiskListence() {
            @Override
            public void getBoxId(String id) {
                Log.d(TAG, "fetchBoxId onSuccess: " + id);
                // An invalid id is ignored rather than reported, leaving the timeout started by
                // getBoxIdAsync to produce the error.
                if (!isValidIdentity(id)) {
                    Log.w(TAG, "fetchBoxId 返回无效 boxId，等待超时兜底");
                    return;
                }
                boxId = id;
                cacheBoxId(id);
                notifyBoxIdSuccess(id);
            }

            @Override
            public void onError(String msg) {
                Log.w(TAG, "fetchBoxId onError: " + msg);
                notifyBoxIdError(msg != null ? msg : "boxId unavailable");
            }
        });
        smRiskUtils.getBoxId(MyApplication.getContext());
    }

    void cacheBoxId(String id) {
        MyApplication.getContext().getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE)
                .edit().putString(KEY_CACHED_BOXID, id).apply();
    }

    private String getCacheBoxId() {
        // Like the other cache readers, this also overwrites the static field, setting boxId to
        // null when nothing is stored.
        boxId = MyApplication.getContext()
                .getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE)
                .getString(KEY_CACHED_BOXID, null);
        return boxId;
    }

    private void startBoxIdTimeout() {
        // Cancelling first means repeated getBoxIdAsync calls leave a single pending timer.
        cancelBoxIdTimeout();
        boxIdTimeoutTimer = new Timer();
        boxIdTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyBoxIdError("getBoxId timeout");
            }
        }, BOX_ID_TIMEOUT_MS);
    }

    private void cancelBoxIdTimeout() {
        if (boxIdTimeoutTimer != null) {
            boxIdTimeoutTimer.cancel();
        }
        boxIdTimeoutTimer = null;
    }

    void notifyBoxIdSuccess(String id) {
        // Returns silently once any result has been delivered for the current request.
        if (boxIdNotified) {
            return;
        }
        boxIdNotified = true;
        cancelBoxIdTimeout();
        if (smRiskListener != null) {
            smRiskListener.onSuccess(id);
        }
    }

    void notifyBoxIdError(String msg) {
        if (boxIdNotified) {
            return;
        }
        boxIdNotified = true;
        cancelBoxIdTimeout();

        Log.w(TAG, "boxId 兜底放行: " + msg);
        if (smRiskListener != null) {
            smRiskListener.onError(msg);
        }
    }

    // ================= 对外获取设备信息 =================

    /**
     * 异步获取umid
     */
    public static void getUmidAsync(UmidListener umidListener) {
        // If umid is not yet valid, this listener is called later from fetchUmid's timers, on a
        // Timer thread rather than the caller's thread.
        DeviceIDManager.umidListener = umidListener;
        if (isValidIdentity(umid)) {
            if (DeviceIDManager.umidListener != null) {
                DeviceIDManager.umidListener.onSuccess(umid != null ? umid : "");
            }
        } else {
            Log.d(TAG, "awaiting umid get>>>");
        }
    }

    /**
     * 异步获取oaid
     */
    public static void getOaidAsync(OaidListener oaidListener) {
        DeviceIDManager.oaidListener = oaidListener;
        if (isValidIdentity(oaid)) {
            if (DeviceIDManager.oaidListener != null) {
                DeviceIDManager.oaidListener.onSuccess(oaid != null ? oaid : "");
            }
        } else {
            Log.d(TAG, "awaiting oaid get>>>");
        }
    }

    /**
     * 异步获取风控 boxId，超时后走兜底
     */
    public static void getBoxIdAsync(SmRiskListener smRiskListener) {
        DeviceIDManager.smRiskListener = smRiskListener;
        // Resets the guard so the new listener can be notified, then tries the in-memory value,
        // then the cache, and starts the timeout only when both are invalid.
        boxIdNotified = false;
        if (isValidIdentity(boxId)) {
            INSTANCE.notifyBoxIdSuccess(boxId != null ? boxId : "");
            return;
        }
        String cached = INSTANCE.getCacheBoxId();
        if (isValidIdentity(cached)) {
            boxId = cached;
            INSTANCE.notifyBoxIdSuccess(cached != null ? cached : "");
            return;
        }
        Log.d(TAG, "awaiting boxId get>>>");
        INSTANCE.startBoxIdTimeout();
    }

    /**
     * 设置监听回调为空
     */
    public void cleanListener() {
        // Although an instance method, this clears the shared static listeners for every caller.
        smRiskListener = null;
        oaidListener = null;
        umidListener = null;
    }

    public static boolean isValidIdentity(String value) {
        // Trimming first means null, blank and all-zero strings are all rejected: "  0000 " fails,
        // while " 0a0 " passes because 'a' is not '0'.
        CharSequence trimmed = value != null ? StringsKt.trim((CharSequence) value).toString() : null;
        CharSequence str = trimmed != null ? trimmed : "";
        if (str.length() == 0) {
            return false;
        }
        if (str.equals("0")) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return true;
            }
        }
        return false;
    }

    /**
     * 从umsdk中获取umid，有效时写入缓存
     */
    boolean getUmid(){
        // Returns true for any non-null umid, even an invalid one, which ends polling; only valid
        // values are written to the cache.
        DeviceIDManager.umid = UMConfigure.getUMIDString(MyApplication.getContext());
        Log.d(TAG, "getUmid: " + DeviceIDManager.umid);
        if (DeviceIDManager.umid != null) {
            if (isValidIdentity(umid)) {
                MyApplication.getContext().getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE).edit().putString(KEY_CACHED_UMID, DeviceIDManager.umid).apply();
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * 读取缓存的umid
     */
    public static String getCacheUmid(){
        umid = MyApplication.getContext().getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE).getString(KEY_CACHED_UMID, null);
        return umid;
    }

    /**
     * 读取缓存的oaid
     */
    private String getCacheOaid() {
        oaid = MyApplication.getContext().getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE).getString(KEY_CACHED_OAID, null);
        return oaid;
    }

    public interface UmidListener {
        void onSuccess(String umid);
        void onError(String error);
    }

    public interface OaidListener {
        void onSuccess(String oaid);
        void onError(String error);
    }

    public interface SmRiskListener {
        void onSuccess(String boxId);
        void onError(String error);
    }
}

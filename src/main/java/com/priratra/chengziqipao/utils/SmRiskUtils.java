/*
 * Starts SmAntiFraud device fingerprinting and forwards the resulting boxId, or any failure, to
 * one SmRiskListence. getBoxId registers the server-id callback first and builds the options from
 * string resources with oaid excluded. It then runs SmAntiFraud.create on a new thread so
 * initialisation does not block the caller. A false return or any Throwable from create is
 * reported through the same onError path as SDK error codes.
 */
package com.priratra.chengziqipao.utils;

import android.content.Context;
import android.util.Log;

import com.ishumei.smantifraud.SmAntiFraud;
import com.priratra.chengziqipao.R;

import java.util.HashSet;
import java.util.Set;

public class SmRiskUtils {
    private Context context;
    /**
     * Starts empty so the first non-empty boxId differs and is forwarded; repeats of the same id
     * are suppressed.
     */
    private String mBoxId = "";
    /**
     * Limits the device-hash decision to the first successful callback of this instance.
     */
    private boolean hasExecutedAdControl = false;
    /**
     * Volatile because the listener is read from the SDK callback and from the background init
     * thread.
     */
    private volatile SmRiskListence smRiskListence;

    public void getBoxId(final Context context) {
        this.context = context;
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String boxId) {
                Log.d("设备信息2", boxId);
                // With no listener set, mBoxId stays unchanged, so the same id is still forwarded
                // once a listener exists.
                if (smRiskListence != null) {
                    if (!mBoxId.equals(boxId)) {
                        mBoxId = boxId;
                        smRiskListence.getBoxId(mBoxId);
                    }
                }
                if (!hasExecutedAdControl) {
                    hasExecutedAdControl = true;
                    Log.d("SmRiskUtils", "首次执行广告控制逻辑");
                    controlAdDisplayBasedOnDevice(boxId);
                } else {
                    Log.d("SmRiskUtils", "广告控制逻辑已执行过，跳过重复执行");
                }
            }

            @Override
            public void onError(int errCode) {
                String errorMsg = "SmAntiFraud errCode=" + errCode;
                Log.e("SmRiskUtils", "获取 boxId 失败, errCode: " + errCode);
                if (smRiskListence != null) {
                    smRiskListence.onError(errorMsg);
                }
            }
        });
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(context.getString(R.string.sm_appid));
        option.setAppId("default");
        option.setPublicKey(context.getString(R.string.sm_key));
        Set<String> tURCLs = new HashSet<>();
        tURCLs.add("oaid");
        // Excludes oaid from what SmAntiFraud collects.
        option.setNotCollect(tURCLs);
        new Thread(new Runnable() {
            public void run() {
                // 启动后台线程做初始化
                try {
                    if (SmAntiFraud.create(context, option)) {
                        Log.d("设备信息", SmAntiFraud.getDeviceId());
                    } else {
                        Log.e("SmRiskUtils", "SmAntiFraud.create 返回 false，触发 boxId 兜底");
                        if (smRiskListence != null) {
                            smRiskListence.onError("SmAntiFraud.create failed");
                        }
                    }
                } catch (Throwable t) {
                    Log.e("SmRiskUtils", "SmAntiFraud.create 异常，触发 boxId 兜底", t);
                    if (smRiskListence != null) {
                        smRiskListence.onError("SmAntiFraud.create exception: " + t.getMessage());
                    }
                }
            }
        }).start();
    }

    private void controlAdDisplayBasedOnDevice(String deviceId) {
        try {
            Log.d("SmRiskUtils", "开始根据设备信息控制广告显示，设备ID: " + deviceId);
            // floorMod keeps the bucket in 0..99 even for negative hash codes, e.g. hashCode -7
            // gives 93, and buckets below 95 mean display. A null deviceId throws here and is
            // caught and logged.
            int hash = Math.floorMod(deviceId.hashCode(), 100);
            boolean shouldDisplayAd = hash < 95;
            Log.d("SmRiskUtils", "设备广告显示决策: " + (shouldDisplayAd ? "显示广告" : "隐藏广告") + ", Hash值: " + hash);
        } catch (Exception e) {
            Log.e("SmRiskUtils", "控制广告显示时发生错误", e);
        }
    }

    public void setSmRiskListence(SmRiskListence smRiskListence) {
        this.smRiskListence = smRiskListence;
    }

    public interface SmRiskListence {
        void getBoxId(String smRisk);
        void onError(String error);
    }
}

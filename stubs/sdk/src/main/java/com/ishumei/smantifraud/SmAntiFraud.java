// Stand-in for the ishumei risk SDK (SmAntiFraud): only the members the app calls.
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

/**
 * No data is collected or sent. create() makes a local device id from this device (its
 * ANDROID_ID, or a random UUID kept in memory for the process when there is none) and hands it to
 * the registered server-id callback on the main Looper, as the SDK does once its server answers.
 */
public class SmAntiFraud {
    private static volatile IServerSmidCallback serverIdCallback;
    private static volatile String deviceId;

    private SmAntiFraud() {
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static boolean create(Context context, SmOption option) {
        synchronized (SmAntiFraud.class) {
            if (deviceId == null) {
                String androidId = null;
                try {
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (RuntimeException ignored) {
                }
                String key = (androidId != null && !androidId.isEmpty()) ? androidId : UUID.randomUUID().toString();
                deviceId = UUID.nameUUIDFromBytes(("smid:" + key).getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "");
            }
        }
        final String id = deviceId;
        new Handler(Looper.getMainLooper()).post(() -> {
            IServerSmidCallback callback = serverIdCallback;
            if (callback != null) {
                callback.onSuccess(id);
            }
        });
        return true;
    }

    public static String getDeviceId() {
        String id = deviceId;
        return id != null ? id : "";
    }

    /**
     * onError is never called by this stub, while the SDK calls it when its server request fails.
     */
    public interface IServerSmidCallback {
        void onSuccess(String boxId);

        void onError(int errCode);
    }

    /**
     * The setters only store values that nothing here reads, whereas the SDK uses them to identify
     * the account and limit what it collects.
     */
    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }
}

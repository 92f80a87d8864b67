// Stand-in for the Umeng analytics SDK's configuration entry point: only the members the app calls.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Nothing is reported. The ids handed out are derived from this device (its ANDROID_ID, or a
 * random UUID kept in memory for the life of the process when there is none): the same device
 * gets the same ids during a run. getUMIDString stays null until init() has run, as with the SDK.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String deviceKey;
    private static volatile boolean initialized;

    private UMConfigure() {
    }

    /**
     * preInit and submitPolicyGrantResult do nothing here, unlike Umeng, whose SDK pre-initialises
     * on preInit and records the user's privacy consent.
     */
    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    /** The listener gets the id on the main Looper. */
    public static void getOaid(Context context, final OnGetOaidListener listener) {
        // The OAID here is a name-based UUID built from the device key, not the system advertising
        // id that Umeng reads from the device.
        final String oaid = deriveId(context, "oaid");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetOaid(oaid);
            }
        });
    }

    public static String getUMIDString(Context context) {
        if (!initialized) {
            return null;
        }
        return deriveId(context, "umid").replace("-", "");
    }

    private static synchronized String deriveId(Context context, String kind) {
        if (deviceKey == null) {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException ignored) {
            }
            deviceKey = (androidId != null && !androidId.isEmpty()) ? androidId : UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes((kind + ":" + deviceKey).getBytes(StandardCharsets.UTF_8)).toString();
    }
}

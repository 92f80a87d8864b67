/*
 * Static wrappers that each make one Android framework call with no checks of their own. They
 * clear color fields on BitmapFactory.Options, create a low-importance notification channel and
 * hide its badge, build foreground-service PendingIntents, return a binder and fetch the sRGB
 * color space.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.IBinder;

public abstract class AndroidApiHelper {
    public static void clearOutConfig(BitmapFactory.Options options) {
        // The out fields are filled in by a decode, so nulling them stops a reused Options from
        // carrying an earlier decode's results.
        options.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static PendingIntent getForegroundPendingIntent(Service service, int requestCode, Intent intent) {
        // The flags are fixed at FLAG_IMMUTABLE, so a fill-in intent supplied when the
        // PendingIntent is sent cannot change this intent.
        return PendingIntent.getForegroundService(service, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent createForegroundPendingIntent(Context context, Intent intent, int flags) {
        // The request code is always 0, so intents that differ only in extras resolve to the same
        // PendingIntent, and the caller's flags decide whether an existing one is updated.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    public static IBinder binderOf(BinderHolder session) {
        return session.getBinder();
    }

    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }
}

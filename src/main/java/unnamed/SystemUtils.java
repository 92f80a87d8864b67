/*
 * Static wrappers returning a locale's BCP 47 language tag and the power manager's power-save
 * state.
 */
package unnamed;

import android.os.PowerManager;

import java.util.Locale;

public abstract class SystemUtils {
    public static String localeTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager.isPowerSaveMode();
    }
}

/*
 * Wraps the platform back-gesture API: it finds a view's back dispatcher, turns a Runnable into a
 * back callback, and registers or unregisters that callback on the dispatcher.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(View targetView) {
        return targetView.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback toBackCallback(Runnable action) {
        Objects.requireNonNull(action);
        // The null check runs here, so a null action fails at once rather than when back is
        // pressed.
        return action::run;
    }

    /**
     * Both arguments are plain Objects and are cast inside, so any other type throws
     * ClassCastException; registration passes priority 1000000 as given.
     */
    public static void unregisterBackCallback(Object dispatcher, Object back) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) back);
    }

    public static void registerBackCallback(Object dispatcher, Object back) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) back);
    }
}

/*
 * Holds a lock object. The no-argument constructor also creates a main-looper Handler whose
 * callback refers back to this holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static MainHandlerHolder instance;
    public final Object lock;

    public MainHandlerHolder(Object lock) {
        this.lock = lock;
    }

    public MainHandlerHolder() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new MainHandlerCallback(this));
    }
}

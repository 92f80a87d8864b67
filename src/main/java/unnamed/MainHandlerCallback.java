/*
 * A handler callback that handles nothing. Returning false lets every message fall through to the
 * Handler's own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

// The main-looper handler callback MainHandlerHolder builds (Material's SnackbarManager callback).
// R8 cut the holder down to its lock: it keeps no record to time out, so no message is its own.
public final class MainHandlerCallback implements Handler.Callback {
    public final MainHandlerHolder holder;

    public MainHandlerCallback(MainHandlerHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The holder is kept but never consulted.
        return false;
    }
}

/*
 * Handler callback that, for message codes 0 and 1, needs a non-null obj and reports an error. It
 * always returns false, so the Handler's own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // getClass acts as a null check: a null obj throws before report runs.
                message.obj.getClass();
                ErrorReporter.report();
                return false;
            case 1:
                message.obj.getClass();
                ErrorReporter.report();
                return false;
            default:
                return false;
        }
    }
}

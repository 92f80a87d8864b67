/*
 * Builds an asynchronous-message Handler for the given looper via Handler.createAsync.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsyncHandler(Looper currentLooper) {
        return Handler.createAsync(currentLooper);
    }
}

/*
 * The one method through which an IBinder is read from an implementing object.
 */
package unnamed;

import android.os.IBinder;

// Stand-in for the session type AndroidApiHelper.binderOf reads: only the member it calls.
public interface BinderHolder {
    IBinder getBinder();
}

/*
 * Wraps the remote IBinder in the OpenIdBinder type; it holds the binder and defines no
 * transactions itself.
 */
package unnamed;

import android.os.IBinder;

/** Client side of the OpenID binder: the remote object fetchOpenId transacts with. */
public final class OpenIdProxy implements OpenIdBinder {
    public final IBinder remote;

    public OpenIdProxy(IBinder remote) {
        this.remote = remote;
    }
}

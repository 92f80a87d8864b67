/*
 * Binder stub for UnusedAppRestrictionsService that serves remote calls. Transaction 1 carries a
 * callback binder, which onTransact resolves to a local callback or a proxy before calling
 * service.a.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;

public final class UnusedAppRestrictionsStub extends Binder implements UnusedAppRestrictionsService {
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsStub(UnusedAppRestrictionsBackportService service) {
        super();
        this.service = service;
        // Registering this object under the descriptor lets queryLocalInterface in the same
        // process return it directly instead of a proxy.
        attachInterface(this, UnusedAppRestrictionsService.DESCRIPTOR);
    }

    @Override // android.os.Binder, android.os.IBinder
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = UnusedAppRestrictionsService.DESCRIPTOR;
        // Codes 1 through 16777215 are FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION. Only these
        // must carry the interface token, and enforceInterface throws SecurityException when it
        // does not match.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // This is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        IBinder readStrongBinder = data.readStrongBinder();
        UnusedAppRestrictionsCallback unusedAppRestrictionsCallback = null;
        // A null binder leaves the callback null, and the method then returns true without calling
        // the service.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(UnusedAppRestrictionsCallback.DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                unusedAppRestrictionsCallback = (UnusedAppRestrictionsCallback) queryLocalInterface;
            } else {
                AppStandbyProxy proxy = new AppStandbyProxy();
                proxy.remote = readStrongBinder;
                unusedAppRestrictionsCallback = proxy;
            }
        }
        if (unusedAppRestrictionsCallback == null) {
            return true;
        }
        service.a();
        return true;
    }
}

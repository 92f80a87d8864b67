/*
 * Receives the OAID lookup result for the login flow and passes it to MyApplication's static
 * helpers. A success starts the login with that OAID, an empty second argument, the box id and
 * login type 1. Any error goes to the fallback path instead.
 */
package unnamed;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.utils.DeviceIDManager;

/** Login flow, no saved token: log in with the OAID, or fall back to the Umeng UMID. */
public final class OaidCallback implements DeviceIDManager.OaidListener {
    /** loginType sent with an OAID login. */
    static final int LOGIN_TYPE_OAID = 1;

    private final MyApplication application;

    public OaidCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String oaid) {
        MyApplication.runTriggerLogin(application, oaid, "", DeviceIDManager.boxId, LOGIN_TYPE_OAID);
    }

    @Override
    public void onError(String error) {
        MyApplication.runFallbackToUmid(application);
    }
}

/*
 * The UMID step of device-id login: a UMID result logs in with an empty first argument, the UMID,
 * the box id and login type 2.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.utils.DeviceIDManager;

/** Login flow, OAID unavailable: log in with the Umeng UMID. */
public final class UmidCallback implements DeviceIDManager.UmidListener {
    /** loginType sent with a UMID login. */
    static final int LOGIN_TYPE_UMID = 2;

    private final MyApplication application;

    public UmidCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String umid) {
        MyApplication.runTriggerLogin(application, "", umid, DeviceIDManager.boxId, LOGIN_TYPE_UMID);
    }

    /**
     * A failure is only logged; no login is attempted from here.
     */
    @Override
    public void onError(String error) {
        // Neither OAID nor UMID: no device id to log in with.
        Log.e("MyApplication", "umID 获取失败，无法登录: " + error);
    }
}

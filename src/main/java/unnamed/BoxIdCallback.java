/*
 * Passes the device-id lookup on to the login. Both outcomes of the risk lookup call
 * MyApplication.runCheckTokenAndLogin with the held application, so each callback starts the login
 * whichever way the lookup ends.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.utils.DeviceIDManager;

/**
 * Login flow step 1 (boxId). The login goes on whether the boxId arrived or its lookup failed or
 * timed out: the boxId is only one of the login's device ids.
 */
public final class BoxIdCallback implements DeviceIDManager.SmRiskListener {
    private final MyApplication application;

    public BoxIdCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String boxId) {
        Log.i("MyApplication", "boxId 获取成功");
        MyApplication.runCheckTokenAndLogin(application);
    }

    @Override
    public void onError(String error) {
        // The error text is only logged, and none of it reaches the login call.
        Log.w("MyApplication", "boxId 获取失败，继续登录: " + error);
        MyApplication.runCheckTokenAndLogin(application);
    }
}

/*
 * Routes the three outcomes of a saved-token check: a valid token and a check that fails with an
 * error both run proceedLoggedIn, and a refused token restarts login.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.api.service.UserService;

/**
 * Saved-token check result. Valid: the same steps as a successful login. Refused: log in again.
 * Not checkable (network): keep the saved token as the session and go on.
 */
public final class TokenValidationCallback implements UserService.TokenValidationListener {
    private final MyApplication application;
    private final UserService userService;

    public TokenValidationCallback(MyApplication application, UserService userService) {
        this.application = application;
        this.userService = userService;
    }

    @Override
    public void onValid() {
        Log.i("MyApplication", "Token 有效");
        proceedLoggedIn();
    }

    @Override
    public void onInvalid() {
        Log.i("MyApplication", "Token 无效，重新登录");
        MyApplication.runHandleLogin(application);
    }

    @Override
    public void onError(String error) {
        Log.w("MyApplication", "Token 校验失败，沿用已保存的 Token: " + error);
        proceedLoggedIn();
    }

    private void proceedLoggedIn() {
        // Only the logged-in mark is taken under the shared login lock; the calls after it run
        // outside the lock.
        synchronized (MyApplication.getLoginLock()) {
            MyApplication.markLoggedIn();
        }
        // After the mark, the open-app call, the ad config fetch and the system info fetch start,
        // in this order.
        MyApplication.startOpenAppCall(application);
        userService.fetchAdConfig();
        MyApplication.runFetchSystemInfoAfterLogin(application);
    }
}

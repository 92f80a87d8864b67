/*
 * A login listener whose two paths hold MyApplication's login lock only while the flags change. On
 * success, the follow-up requests start after the lock is released, so a thread waiting on that
 * lock is not held up by them.
 */
package unnamed;

import android.util.Log;

import com.priratra.chengziqipao.MyApplication;
import com.priratra.chengziqipao.api.service.UserService;

/**
 * Login result. Success: mark logged in and end the in-progress state under the login lock, report
 * the app opening, fetch the ad config again with the new token (user-level config) and the system
 * info. Failure: only end the in-progress state, so a later trigger can retry.
 */
public final class LoginCallback implements UserService.LoginListener {
    private final MyApplication application;
    private final UserService userService;

    public LoginCallback(MyApplication application, UserService userService) {
        this.application = application;
        this.userService = userService;
    }

    @Override
    public void onSuccess(String token) {
        synchronized (MyApplication.getLoginLock()) {
            // Both changes happen under one lock, so a thread taking the same lock never sees the
            // user logged in while login is still marked in progress.
            MyApplication.markLoggedIn();
            MyApplication.clearLoginInProgress();
        }
        Log.i("MyApplication", "登录成功");
        MyApplication.startOpenAppCall(application);
        userService.fetchAdConfig();
        MyApplication.runFetchSystemInfoAfterLogin(application);
    }

    @Override
    public void onError(String error) {
        synchronized (MyApplication.getLoginLock()) {
            MyApplication.clearLoginInProgress();
        }
        Log.e("MyApplication", "登录失败: " + error);
    }
}

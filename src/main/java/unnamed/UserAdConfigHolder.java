package unnamed;

import com.priratra.chengziqipao.api.model.SystemInfoResponse;

/** Holds the current user-level ad config, set by AdConfig.setCurrentUserAdConfig. */
public final class UserAdConfigHolder {
    private static final UserAdConfigHolder INSTANCE = new UserAdConfigHolder();

    private volatile SystemInfoResponse.UserAdConfig userAdConfig;

    private UserAdConfigHolder() {
    }

    public static UserAdConfigHolder getInstance() {
        return INSTANCE;
    }

    public void setUserAdConfig(SystemInfoResponse.UserAdConfig userAdConfig) {
        this.userAdConfig = userAdConfig;
    }
}

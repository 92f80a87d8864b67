/*
 * A process-wide singleton keeps the latest user ad config in a volatile field, so a config set on
 * one thread is seen by readers on other threads. Every lookup reads that field once into a local,
 * then scans its interstitial positions in list order; isPositionEnabled builds on
 * getPositionConfig.
 */
package unnamed;

import com.priratra.chengziqipao.SystemInfoResponse;

import java.util.List;

/**
 * Holds the current user-level ad config, set by AdConfig.setCurrentUserAdConfig, and answers which
 * interstitial positions (page codes and events such as "clickNovel") it enables.
 */
public final class InterstitialPositionManager {
    private static final InterstitialPositionManager INSTANCE = new InterstitialPositionManager();

    private volatile SystemInfoResponse.UserAdConfig userAdConfig;

    private InterstitialPositionManager() {
    }

    public static InterstitialPositionManager getInstance() {
        return INSTANCE;
    }

    public void setUserAdConfig(SystemInfoResponse.UserAdConfig userAdConfig) {
        this.userAdConfig = userAdConfig;
    }

    /** The config of positionCode, or null when there is no user config or it lists no such position. */
    public SystemInfoResponse.InterstitialPosition getPositionConfig(String positionCode) {
        // The single read keeps the whole lookup on one config, even if setUserAdConfig replaces
        // it midway.
        SystemInfoResponse.UserAdConfig config = userAdConfig;
        List<SystemInfoResponse.InterstitialPosition> positions = config != null ? config.getInterstitialPositions() : null;
        if (positions == null) {
            return null;
        }
        for (SystemInfoResponse.InterstitialPosition position : positions) {
            // Null entries are skipped, and when a code is listed twice the first match wins.
            if (position != null && positionCode.equals(position.getPositionCode())) {
                return position;
            }
        }
        return null;
    }

    /** True only when the position is listed with enabled = 1. */
    public boolean isPositionEnabled(String positionCode) {
        SystemInfoResponse.InterstitialPosition position = getPositionConfig(positionCode);
        // Any other value, such as 0 or 2, counts as disabled.
        return position != null && position.getEnabled() == 1;
    }
}

package unnamed;

import com.priratra.chengziqipao.AdConfig;
import com.priratra.chengziqipao.MainActivity;
import com.priratra.chengziqipao.utils.Tools;

/** Main-thread steps of MainActivity's start; kind 20 shows the app once the ad config is in. */
public final class OpenAppTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public OpenAppTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 20:
                // External mode (statusType 3) opens on the pre-ad screen unless a pre-ad was
                // watched within the skip window; every other mode stays on the main screen.
                if (AdConfig.getServerStatusType() == 3 && !Tools.shouldSkipPreAd(this.activity)) {
                    AppScreens.INSTANCE.getScreen().setValue(AdState.INSTANCE);
                }
                break;
        }
    }
}

/*
 * One listener per batch index, writing into the shared BannerBatch lists at that index. Each
 * write first checks that the slot exists, so a callback that arrives after destroyAll has emptied
 * the lists changes nothing instead of throwing. The slots must be filled before the listener is
 * attached for its writes to land.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Events of the batch's banner at index: a load sets its loaded flag, a show records its eCPM. */
public final class BannerListener implements ATBannerListener {
    public final BannerBatch batch;
    public final int index;
    public final Context context;

    public BannerListener(BannerBatch batch, int index, Context context) {
        this.batch = batch;
        this.index = index;
        this.context = context;
    }

    @Override
    public void onBannerLoaded() {
        Log.d("TakuBanner", "横幅广告 " + index + " 加载成功");
        if (index < batch.loadedFlags.size()) {
            batch.loadedFlags.set(index, true);
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.w("TakuBanner", "横幅广告 " + index + " 加载失败：" + adError.getFullErrorInfo());
        if (index < batch.loadedFlags.size()) {
            batch.loadedFlags.set(index, false);
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo adInfo) {
    }

    @Override
    public void onBannerShow(ATAdInfo adInfo) {
        if (index < batch.ecpmList.size()) {
            // The eCPM is recorded only when the banner shows. A banner that loads but never shows
            // keeps whatever value its slot was filled with.
            batch.ecpmList.set(index, adInfo.getEcpm());
        }
    }
}

/*
 * Shared state of one banner refresh. Whoever builds the batch appends to the three parallel
 * lists, and each BannerListener writes a loaded flag and an eCPM at its own index. destroyAll
 * resets everything for the next batch.
 */
package unnamed;

import com.anythink.banner.api.ATBannerView;
import com.priratra.chengziqipao.utils.AdTriggerPoint;

import java.util.ArrayList;

/**
 * The banner views of one refresh batch. bannerViews, loadedFlags and ecpmList share indices;
 * bannerView is the single view used when there is no batch list.
 */
public final class BannerBatch {
    public final ArrayList<ATBannerView> bannerViews = new ArrayList<>();
    public final ArrayList<Boolean> loadedFlags = new ArrayList<>();
    public final ArrayList<Double> ecpmList = new ArrayList<>();
    public ATBannerView bannerView;
    public String groupId;
    public AdTriggerPoint triggerPoint;

    /** Destroys every view of the batch and empties the three lists. */
    public void destroyAll() {
        for (ATBannerView view : bannerViews) {
            if (view != null) {
                view.destroy();
            }
        }
        // Views are destroyed before the lists are cleared, and null entries are skipped.
        // bannerView, groupId and triggerPoint are left as they are.
        bannerViews.clear();
        loadedFlags.clear();
        ecpmList.clear();
    }
}

/*
 * Pairs a broadcast receiver with the intent filter it was registered for. The added and removed
 * flags start false and are changed only by other code.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** A receiver registered with RewardAdManager's broadcast role, with the filter it was registered for. */
public final class ReceiverFilter {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean added;
    public boolean removed;

    public ReceiverFilter(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}

/*
 * Runs one deferred job picked by kind, reading target and remaining differently for each kind.
 * Kinds 0 and 1 are one-second countdowns that repost themselves on the target's handler until
 * remaining reaches zero, then end the target's button cooldown. Kind 2 reports a font failure,
 * kind 3 smooth-scrolls a RecyclerView, and every other kind goes to the VerbAnrHandler singleton.
 * The caller must post the first run.
 */
package unnamed;

import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aegis.verbanr.VerbAnrHandler;
import com.priratra.chengziqipao.AdsActivity3;
import com.priratra.chengziqipao.BuiltInAdManager;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Holds countdown ticks for kinds 0 and 1, the font failure reason for kind 2, the adapter
     * position for kind 3, and otherwise the first obtainFailedCallback argument; only the
     * countdowns change it.
     */
    public int remaining;

    public DelayedTaskRunnable(int remaining, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.remaining = remaining;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
        case 0:
            AdsActivity3 ads = (AdsActivity3) target;
            int rem = this.remaining;
            // Example: with remaining 2 the task reposts twice, dropping to 0, and the run after
            // that ends the cooldown.
            if (rem > 0) {
                this.remaining = rem - 1;
                ads.handler.postDelayed(this, 1000L);
            } else {
                ads.endButtonCooldown();
            }
            break;
            
        case 1:
            BuiltInAdManager adManager = (BuiltInAdManager) target;
            int rem2 = this.remaining;
            if (rem2 > 0) {
                this.remaining = rem2 - 1;
                adManager.handler.postDelayed(this, 1000L);
            } else {
                adManager.endButtonCooldown();
            }
            break;
        
        case 2:
            int fontId = this.remaining;
            ResourcesCompat.FontCallback listener = (ResourcesCompat.FontCallback) this.target;
            if (listener != null) {
                listener.onFontRetrievalFailed(fontId);
            }
            break;
            
        case 3:
            RecyclerView recyclerView = (RecyclerView) target;
            int position = this.remaining;
            // Nothing happens while layout is frozen; a missing layout manager is only logged.
            recyclerView.smoothScrollToPosition(position);
            break;
        
        default:
            try {
                VerbAnrHandler handler = VerbAnrHandler.instance;
                if (handler != null) {
                    handler.obtainFailedCallback(this.remaining, (String) target);
                }
            } catch (Throwable failure) {
                Log.e("VerbAnrHandler", "obtainFailedCallback() >>> failed.", failure);
            }
        }
    }

    /**
     * Works like the first constructor, with target and remaining swapped.
     */
    public DelayedTaskRunnable(Object target, int remaining, int kind) {
        this.kind = kind;
        this.target = target;
        this.remaining = remaining;
    }
}

/*
 * An immutable bundle of what one interstitial load needs: the context, the controller that loads
 * it, the placement id, and the caller's kind and flags. It holds the values and does no work
 * itself.
 */
package unnamed;

import android.content.Context;

/**
 * One interstitial load for AdController.loadInterstitial. kind is the caller's reason code (2 =
 * start-up preload in MyApplication); flags are passed through as given.
 */
public final class InterstitialRequest {
    public final int kind;
    public final int flags;
    public final Context context;
    public final AdController controller;
    public final String placementId;

    public InterstitialRequest(int kind, int flags, Context context, AdController controller, String placementId) {
        this.kind = kind;
        this.flags = flags;
        this.context = context;
        this.controller = controller;
        this.placementId = placementId;
    }
}

/*
 * Carries out one deferred action on an AdController, chosen by the integer code given at
 * construction. Code 0 marks the app as backgrounded, stops the timers and reports the pause. Code
 * 1 tears the controller down, detaching the interstitial and resetting all per-ad state. Any
 * other code rechecks the cache, either announcing the cached ad as still ready or starting a new
 * load.
 */
package unnamed;

import com.anythink.interstitial.api.ATInterstitial;

public final class AdCallbackTask implements Runnable {
    public final int action;
    public final AdController controller;

    public AdCallbackTask(AdController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int action = this.action;
        AdController controller = this.controller;
        switch (action) {
            case 0:
                controller.inForeground = false;
                controller.cancelTimers();
                controller.reportEvent(17, "app_background", "PAUSE_LOCAL_CHECK");
                return;
            case 1:
                {
                    controller.generation += 1L;
                    controller.cancelLoad();
                    controller.cancelTimers();
                    ATInterstitial interstitial = controller.interstitial;
                    if (interstitial != null) {
                        // The listener is removed before the reference is dropped, so the
                        // discarded interstitial no longer reports callbacks to this controller.
                        interstitial.setAdListener(null);
                        controller.interstitial = null;
                    }
                    // Leaves the controller in state 8 with a reload required and the cache marked
                    // expired, so a later load starts with zero retries, no pending callback and a
                    // show count of zero.
                    controller.adState = 8;
                    controller.loading = false;
                    controller.needsReload = true;
                    controller.expired = true;
                    controller.loadedAt = -1L;
                    controller.retryCount = 0;
                    controller.lastError = null;
                    controller.pendingCallback = null;
                    controller.showCount = 0;
                    controller.lastReason = null;
                    controller.logTransition(18, "destroyed");
                    return;
                }
            default:
                // The stored expiry task reference is cleared before either outcome, so the
                // controller no longer holds it once this has run.
                controller.expiryTask = null;
                if (controller.isCacheReady()) {
                    controller.adState = 3;
                    controller.logTransition(16, "cache_still_ready");
                    controller.notifyReady();
                } else {
                    controller.adState = 7;
                    controller.logTransition(16, "cache_expired");
                    controller.load(controller.context, 16, controller.placementId);
                }
                return;
        }
    }
}

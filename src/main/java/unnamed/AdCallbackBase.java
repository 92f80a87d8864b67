/*
 * Gives every AdCallback event a do-nothing body, so a listener can be built from an int tag alone
 * and override just the events it handles.
 */
package unnamed;

/** AdCallback with every event ignored, for listeners that override only some; kind tags the user. */
public class AdCallbackBase implements AdCallback {
    /**
     * Set once in the constructor; this class never reads it.
     */
    public final int kind;

    public AdCallbackBase(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdClicked(String adId) {
    }

    @Override
    public void onAdLoadFailed(String code, String message) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow(String adId) {
    }
}

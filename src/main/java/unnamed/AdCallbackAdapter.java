/*
 * Exposes AdCallbackBase as an AdCallback, handing its constructor integer straight up.
 */
package unnamed;

public final class AdCallbackAdapter extends AdCallbackBase implements AdCallback {
    public AdCallbackAdapter(int i) {
        super(i);
    }
}

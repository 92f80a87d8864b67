/*
 * A single-method callback; the changed value arrives untyped, so each implementer casts it.
 */
package unnamed;

/** What RewardAdManager's value store calls on the observer of a changed key. */
public interface BookApiClient {
    void onValueChanged(Object value);
}

/*
 * The three outcomes a rewarded-ad sequence reports: progress, completion and failure.
 */
package unnamed;

/** Progress of BuiltInAdManager's rewarded-ad sequence. */
public interface AdCompleteListener {
    void onAdProgress(int current, int target);

    void onAdComplete();

    void onAdFailed(String message);
}

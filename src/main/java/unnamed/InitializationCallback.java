/*
 * Callback base: subclasses must handle success; failure handling is optional.
 */
package unnamed;

public abstract class InitializationCallback {
    public abstract void onInitialized();

    public void onFailed(Throwable th) {
    }
}

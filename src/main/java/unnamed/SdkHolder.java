/*
 * Creates the process-wide AdSdkManager when the class is first loaded; the private constructor
 * keeps the holder itself from being instantiated.
 */
package unnamed;

/** Holds the one AdSdkManager of the process. */
public final class SdkHolder {
    public static final AdSdkManager adSdkManager = new AdSdkManager();

    private SdkHolder() {
    }
}

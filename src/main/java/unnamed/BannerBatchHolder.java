/*
 * The batch is created when the class loads and the final field is never reassigned, so every user
 * shares the same object and its lists.
 */
package unnamed;

/** Holds the one banner batch of the process. */
public final class BannerBatchHolder {
    public static final BannerBatch batch = new BannerBatch();

    private BannerBatchHolder() {
    }
}

/*
 * A constant holder for the reader page's text colour; the private constructor keeps it from being
 * instantiated.
 */
package unnamed;

/** Colours of the reader page. */
public final class ReaderColors {
    /** Body and title text on the light page colours. */
    public static final int defaultTextColor = 0xFF333333;

    private ReaderColors() {
    }
}

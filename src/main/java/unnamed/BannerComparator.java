/*
 * Only ecpm is compared, using Double.compare, which puts NaN after every number; kind never
 * changes the result.
 */
package unnamed;

import java.util.Comparator;

/** Orders EcpmEntry by eCPM, lowest first. kind is the caller's code (13 = banner batch). */
public final class BannerComparator implements Comparator<EcpmEntry> {
    public final int kind;

    public BannerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(EcpmEntry a, EcpmEntry b) {
        return Double.compare(a.ecpm, b.ecpm);
    }
}

/*
 * Applies one setting from the host ReaderView's layoutSettings to a view, chosen by branch. The
 * setting can be a single header, footer or content padding side, all four header or footer sides,
 * all four content sides, or the background; branches 0 and 1 instead pass an Integer offset to
 * the host. Values are read from host.layoutSettings at each call, so applying the callback later
 * uses the settings current at that time. Padding branches change only views that are PaddedView
 * and silently skip others, whereas the background branch works on any View.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaddingUpdater implements Function1 {
    /**
     * Selects the setting. Values 0 to 16 each have a case, and every other value falls to the
     * default, the content top padding.
     */
    public final int branch;
    /**
     * Supplies layoutSettings and the header and footer offset methods.
     */
    public final ReaderView host;

    public PaddingUpdater(ReaderView host, int branch) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.branch;
        // Every branch returns Unit; the callback is used only for its side effect.
        Unit unit = Unit.INSTANCE;
        ReaderView host = this.host;
        switch (n) {
            // Background is the one change made to any View, not only a PaddedView.
            case 16: {
                View view = (View) object;
                // getClass() serves as a null check: a null view throws NullPointerException
                // before anything is changed, and the same holds in every View branch.
                view.getClass();
                view.setBackground(host.layoutSettings.background);
                return unit;
            }
            // Branches 15, 14, 12, 10, 7, 5, 3 and 2 each set one header or footer side through
            // its dedicated PaddedView setter.
            case 15: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setFooterPaddingBottom(host.layoutSettings.footerPaddingBottom);
                    return unit;
                }
                return unit;
            }
            case 14: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setHeaderPaddingLeft(host.layoutSettings.headerPaddingLeft);
                    return unit;
                }
                return unit;
            }
            // Sets all four footer sides in left, top, right, bottom order from one read of
            // layoutSettings.
            case 13: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    PaddedView paddedView = (PaddedView) view;
                    PageLayoutSettings pageLayoutSettings = host.layoutSettings;
                    paddedView.setFooterPaddingLeft(pageLayoutSettings.footerPaddingLeft);
                    paddedView.setFooterPaddingTop(pageLayoutSettings.footerPaddingTop);
                    paddedView.setFooterPaddingRight(pageLayoutSettings.footerPaddingRight);
                    paddedView.setFooterPaddingBottom(pageLayoutSettings.footerPaddingBottom);
                    return unit;
                }
                return unit;
            }
            case 12: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setHeaderPaddingTop(host.layoutSettings.headerPaddingTop);
                    return unit;
                }
                return unit;
            }
            // Content padding uses View.setPadding rather than PaddedView setters; here all four
            // sides are replaced together, though only PaddedView instances are changed.
            case 11: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    PageLayoutSettings pageLayoutSettings = host.layoutSettings;
                    view.setPadding(pageLayoutSettings.paddingLeft, pageLayoutSettings.paddingTop, pageLayoutSettings.paddingRight, pageLayoutSettings.paddingBottom);
                    return unit;
                }
                return unit;
            }
            case 10: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setFooterPaddingLeft(host.layoutSettings.footerPaddingLeft);
                    return unit;
                }
                return unit;
            }
            // Replaces only the right side by reading the other three back; for example, current
            // padding 8, 8, 8, 8 with paddingRight 24 gives 8, 8, 24, 8.
            case 9: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    PaddedView paddedView = (PaddedView) view;
                    view.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), host.layoutSettings.paddingRight, paddedView.getPaddingBottom());
                    return unit;
                }
                return unit;
            }
            // Same as branch 13 but for the four header sides.
            case 8: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    PaddedView paddedView = (PaddedView) view;
                    PageLayoutSettings pageLayoutSettings = host.layoutSettings;
                    paddedView.setHeaderPaddingLeft(pageLayoutSettings.headerPaddingLeft);
                    paddedView.setHeaderPaddingTop(pageLayoutSettings.headerPaddingTop);
                    paddedView.setHeaderPaddingRight(pageLayoutSettings.headerPaddingRight);
                    paddedView.setHeaderPaddingBottom(pageLayoutSettings.headerPaddingBottom);
                    return unit;
                }
                return unit;
            }
            case 7: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setFooterPaddingTop(host.layoutSettings.footerPaddingTop);
                    return unit;
                }
                return unit;
            }
            // Replaces only the left side, keeping the current top, right and bottom.
            case 6: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    int n2 = host.layoutSettings.paddingLeft;
                    PaddedView paddedView = (PaddedView) view;
                    view.setPadding(n2, paddedView.getPaddingTop(), paddedView.getPaddingRight(), paddedView.getPaddingBottom());
                    return unit;
                }
                return unit;
            }
            case 5: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setFooterPaddingRight(host.layoutSettings.footerPaddingRight);
                    return unit;
                }
                return unit;
            }
            // Replaces only the bottom side, keeping the current left, top and right.
            case 4: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    PaddedView paddedView = (PaddedView) view;
                    view.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), paddedView.getPaddingRight(), host.layoutSettings.paddingBottom);
                    return unit;
                }
                return unit;
            }
            case 3: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setHeaderPaddingBottom(host.layoutSettings.headerPaddingBottom);
                    return unit;
                }
                return unit;
            }
            case 2: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    ((PaddedView) view).setHeaderPaddingRight(host.layoutSettings.headerPaddingRight);
                    return unit;
                }
                return unit;
            }
            // Branches 0 and 1 take an Integer offset, not a View; any other argument type fails
            // the cast, and the offset is applied by the host.
            case 1: {
                host.applyFooterOffset((Integer)object);
                return unit;
            }
            // Header offset counterpart of branch 1.
            case 0: {
                host.applyHeaderOffset((Integer)object);
                return unit;
            }
            // Any unlisted branch, such as 17 or a negative value, replaces only the top content
            // padding.
            default: {
                View view = (View) object;
                view.getClass();
                if (view instanceof PaddedView) {
                    PaddedView paddedView = (PaddedView) view;
                    view.setPadding(paddedView.getPaddingLeft(), host.layoutSettings.paddingTop, paddedView.getPaddingRight(), paddedView.getPaddingBottom());
                    return unit;
                }
                return unit;
            }
        }
    }
}

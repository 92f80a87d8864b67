/*
 * Places a slider icon over a progress bar of AdsActivity3 once layout has run. Mode 0 uses
 * progressBarExternalBar and progressSliderIconExternal, and any other mode uses progressBar and
 * progressSliderIcon, with the same steps in both. The listener removes itself, reads the bar and
 * icon widths, and if both are positive sets the icon's left margin from sliderFraction, makes it
 * visible and raises alpha 0 to 1. If a width is not yet positive, it posts a ProgressSliderRetry
 * carrying the start and end positions 100 ms later. A null view at any step goes to
 * AdConfigHelper.throwUninitialized with the field name, and the branch stops there.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priratra.chengziqipao.AdsActivity3;

public final class ProgressSliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 0 selects the external bar and icon, and any other value selects the main bar and icon.
     */
    public final int mode;
    public final AdsActivity3 activity;
    /**
     * A fraction of the icon's free travel along the bar. 0.0 gives margin 0, and 1.0 puts the
     * icon's right edge on the bar's right edge. The code does not clamp the value.
     */
    public final float sliderFraction;
    /**
     * This and endPosition are used only to build the retry and play no part in the margin here.
     */
    public final int startPosition;
    public final int endPosition;

    public ProgressSliderLayoutListener(AdsActivity3 bookListFragment, float sliderFraction, int startPosition, int endPosition, int i) {
        this.mode = i;
        this.activity = bookListFragment;
        this.sliderFraction = sliderFraction;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        final AdsActivity3 this_ = this.activity;
        final float f = this.sliderFraction;
        final int startPosition = this.startPosition;
        final int endPosition = this.endPosition;
        switch (this.mode) {
            case 0:
                View view2 = this_.progressBarExternalBar;
                if (view2 == null) {
                    AdConfigHelper.throwUninitialized("progressBarExternalBar");
                    throw null;
                }
                // The listener removes itself first, so each registration positions the icon at
                // most once. Later layout passes do not call it again, and an unmeasured case
                // relies on the posted retry instead.
                view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View view3 = this_.progressBarExternalBar;
                if (view3 == null) {
                    AdConfigHelper.throwUninitialized("progressBarExternalBar");
                    throw null;
                }
                int width = view3.getWidth();
                View view4 = this_.progressSliderIconExternal;
                if (view4 == null) {
                    AdConfigHelper.throwUninitialized("progressSliderIconExternal");
                    throw null;
                }
                float width2 = view4.getWidth();
                // Both widths must be positive, because a zero width means the views have not been
                // measured and the margin would be wrong.
                if (width > 0 && width2 > 0.0f) {
                    // Free travel is the bar width minus the icon width. For example, bar 300,
                    // icon 40 and fraction 0.25 give 0.25 * 260 = 65.0, which is truncated to a 65
                    // px left margin.
                    float f2 = f * (width - width2);
                    View view5 = this_.progressSliderIconExternal;
                    if (view5 == null) {
                        AdConfigHelper.throwUninitialized("progressSliderIconExternal");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = view5.getLayoutParams();
                    // The cast needs the icon's parent to supply FrameLayout params, and other
                    // parent types make it throw ClassCastException.
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                    layoutParams2.leftMargin = (int) f2;
                    View view6 = this_.progressSliderIconExternal;
                    if (view6 == null) {
                        AdConfigHelper.throwUninitialized("progressSliderIconExternal");
                        throw null;
                    }
                    // Setting the params again is what makes the changed margin take effect in the
                    // next layout.
                    view6.setLayoutParams(layoutParams2);
                    ImageView imageView = this_.progressSliderIconExternal;
                    if (imageView == null) {
                        AdConfigHelper.throwUninitialized("progressSliderIconExternal");
                        throw null;
                    }
                    imageView.setVisibility(View.VISIBLE);
                    View view7 = this_.progressSliderIconExternal;
                    if (view7 == null) {
                        AdConfigHelper.throwUninitialized("progressSliderIconExternal");
                        throw null;
                    }
                    // Alpha is raised only when it is exactly 0, so any nonzero alpha is left as
                    // it is.
                    if (view7.getAlpha() == 0.0f) {
                        View view8 = this_.progressSliderIconExternal;
                        if (view8 != null) {
                            view8.setAlpha(1.0f);
                            return;
                        } else {
                            AdConfigHelper.throwUninitialized("progressSliderIconExternal");
                            throw null;
                        }
                    }
                    return;
                }
                View view9 = this_.progressBarExternalBar;
                if (view9 != null) {
                    // Views not measured yet; retry shortly
                    view9.postDelayed(new ProgressSliderRetry(this_, startPosition, endPosition, 0), 100L);
                    return;
                } else {
                    AdConfigHelper.throwUninitialized("progressBarExternalBar");
                    throw null;
                }
            default:
                View view10 = this_.progressBar;
                if (view10 == null) {
                    AdConfigHelper.throwUninitialized("progressBar");
                    throw null;
                }
                view10.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View view11 = this_.progressBar;
                if (view11 == null) {
                    AdConfigHelper.throwUninitialized("progressBar");
                    throw null;
                }
                int width3 = view11.getWidth();
                View view12 = this_.progressSliderIcon;
                if (view12 == null) {
                    AdConfigHelper.throwUninitialized("progressSliderIcon");
                    throw null;
                }
                float width4 = view12.getWidth();
                // This is the same width test as mode 0 with the order swapped: the retry comes
                // first and the positioning follows.
                if (width3 <= 0 || width4 <= 0.0f) {
                    View view13 = this_.progressBar;
                    if (view13 != null) {
                        // Views not measured yet; retry shortly
                        view13.postDelayed(new ProgressSliderRetry(this_, startPosition, endPosition, 1), 100L);
                        return;
                    } else {
                        AdConfigHelper.throwUninitialized("progressBar");
                        throw null;
                    }
                }
                // The formula is the same as in mode 0. Fraction 1.0 with bar 300 and icon 40
                // gives a margin of 260, so the icon sits flush with the right end.
                float f3 = f * (width3 - width4);
                View view14 = this_.progressSliderIcon;
                if (view14 == null) {
                    AdConfigHelper.throwUninitialized("progressSliderIcon");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams3 = view14.getLayoutParams();
                FrameLayout.LayoutParams layoutParams22 = (FrameLayout.LayoutParams) layoutParams3;
                layoutParams22.leftMargin = (int) f3;
                View view15 = this_.progressSliderIcon;
                if (view15 == null) {
                    AdConfigHelper.throwUninitialized("progressSliderIcon");
                    throw null;
                }
                view15.setLayoutParams(layoutParams22);
                ImageView imageView2 = this_.progressSliderIcon;
                if (imageView2 == null) {
                    AdConfigHelper.throwUninitialized("progressSliderIcon");
                    throw null;
                }
                // 0 is the value of View.VISIBLE.
                imageView2.setVisibility(0);
                View view16 = this_.progressSliderIcon;
                if (view16 == null) {
                    AdConfigHelper.throwUninitialized("progressSliderIcon");
                    throw null;
                }
                if (view16.getAlpha() == 0.0f) {
                    View view17 = this_.progressSliderIcon;
                    if (view17 != null) {
                        view17.setAlpha(1.0f);
                        return;
                    } else {
                        AdConfigHelper.throwUninitialized("progressSliderIcon");
                        throw null;
                    }
                }
                return;
        }
    }
}

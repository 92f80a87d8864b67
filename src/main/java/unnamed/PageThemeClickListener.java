/*
 * Click handler that applies one fixed background color to a reader screen and stores it in the
 * reader settings. The color, the Context and the Compose states are captured at construction. The
 * states hold the page view, header, footer, title, content and frame views, the alpha and theme
 * index, plus two states passed to the tab and chip helpers. Each click writes the color into
 * colorState, saves settings from the states, recolors the page text and panel backgrounds when a
 * page view is present, and refreshes tab selection. Both branches of the mode switch perform the
 * same steps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class PageThemeClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; both branches apply the color the same way.
     */
    public final int mode;
    /**
     * The background color this listener applies on every click.
     */
    public final int color;
    public final Context context;
    public final MutableState colorState;
    public final MutableState alphaState;
    public final MutableState themeIndexState;
    public final MutableState pageView;
    /**
     * Read on each click; the cast in onClick requires each view state to hold null or a view of
     * the matching layout type.
     */
    public final MutableState headerView;
    public final MutableState footerView;
    public final MutableState titleView;
    public final MutableState contentView;
    public final MutableState frameView;
    /**
     * Passed to PlatformAndroidKt.updateTabSelection together with the context and color.
     */
    public final MutableState statusBarState;
    /**
     * Passed with colorState and the theme index to PlatformAndroidKt.refreshChipStyles.
     */
    public final MutableState navBarState;

    public PageThemeClickListener(int color, Context context, MutableState colorState, MutableState alphaState, MutableState themeIndexState, MutableState pageView, MutableState headerView, MutableState footerView, MutableState titleView, MutableState contentView, MutableState frameView, MutableState statusBarState, MutableState navBarState, int mode) {
        this.mode = mode;
        this.color = color;
        this.context = context;
        this.colorState = colorState;
        this.alphaState = alphaState;
        this.themeIndexState = themeIndexState;
        this.pageView = pageView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.frameView = frameView;
        this.statusBarState = statusBarState;
        this.navBarState = navBarState;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MutableState navBarState = this.navBarState;
        MutableState statusBarState = this.statusBarState;
        State frameView = this.frameView;
        State contentView = this.contentView;
        State titleView = this.titleView;
        State footerView = this.footerView;
        State headerView = this.headerView;
        State pageView = this.pageView;
        State themeIndexState = this.themeIndexState;
        State alphaState = this.alphaState;
        MutableState colorState = this.colorState;
        Context context = this.context;
        int color = this.color;
        switch (mode) {
            case 0:
            {
                // colorState is set before saving because saveReaderSettings reads the color back
                // out of it. alphaState and themeIndexState must hold Numbers, or the casts throw.
                colorState.setValue(color);
                ReaderThemes.saveReaderSettings(context, ((Number) alphaState.getValue()).floatValue(),
                        ((Number) colorState.getValue()).intValue(), ((Number) themeIndexState.getValue()).intValue());
                ReaderPageView page = (ReaderPageView) pageView.getValue();
                // With no page view yet, only the saved settings and the tab selection change.
                if (page != null) {
                    page.setPageBackgroundColor(color);
                    int textColor;
                    // Only the exact #1A1A1A background switches text to #CCCCCC. Any other color
                    // uses ReaderColors.defaultTextColor.
                    if (color == Color.parseColor("#1A1A1A")) {
                        textColor = Color.parseColor("#CCCCCC");
                    } else {
                        textColor = ReaderColors.defaultTextColor;
                    }
                    page.setContentTextColor(textColor);
                    page.setTitleTextColor(textColor);
                    // Header and footer text use the #66CCCCCC literal on the #1A1A1A background,
                    // and otherwise the same color as the body text.
                    page.setHeaderAndFooterTextColor(color == Color.parseColor("#1A1A1A")
                            ? Color.parseColor("#66CCCCCC") : textColor);
                    View header = (LinearLayout) headerView.getValue();
                    Drawable headerBackground = header != null ? header.getBackground() : null;
                    // Only GradientDrawable backgrounds are recolored. A null view, a missing
                    // background or any other drawable type is skipped silently.
                    GradientDrawable headerDrawable = headerBackground instanceof GradientDrawable
                            ? (GradientDrawable) headerBackground : null;
                    if (headerDrawable != null) {
                        headerDrawable.setColor(color);
                    }
                    View footer = (ViewGroup) footerView.getValue();
                    Drawable footerBackground = footer != null ? footer.getBackground() : null;
                    GradientDrawable footerDrawable = footerBackground instanceof GradientDrawable
                            ? (GradientDrawable) footerBackground : null;
                    if (footerDrawable != null) {
                        footerDrawable.setColor(color);
                    }
                    // Header and footer take the color unchanged, while title, content and frame
                    // panels take the result of dimForLightBg(color).
                    int panelColor = PlatformAndroidKt.dimForLightBg(color);
                    View title = (LinearLayout) titleView.getValue();
                    Drawable titleBackground = title != null ? title.getBackground() : null;
                    GradientDrawable titleDrawable = titleBackground instanceof GradientDrawable
                            ? (GradientDrawable) titleBackground : null;
                    if (titleDrawable != null) {
                        titleDrawable.setColor(panelColor);
                    }
                    View content = (LinearLayout) contentView.getValue();
                    Drawable contentBackground = content != null ? content.getBackground() : null;
                    GradientDrawable contentDrawable = contentBackground instanceof GradientDrawable
                            ? (GradientDrawable) contentBackground : null;
                    if (contentDrawable != null) {
                        contentDrawable.setColor(panelColor);
                    }
                    View frame = (FrameLayout) frameView.getValue();
                    Drawable frameBackground = frame != null ? frame.getBackground() : null;
                    GradientDrawable frameDrawable = frameBackground instanceof GradientDrawable
                            ? (GradientDrawable) frameBackground : null;
                    if (frameDrawable != null) {
                        frameDrawable.setColor(panelColor);
                    }
                    // With a page present, tab selection is refreshed here and again after the
                    // block, so it runs twice per click; chip styles are refreshed only here.
                    PlatformAndroidKt.updateTabSelection(statusBarState, context, color);
                    PlatformAndroidKt.refreshChipStyles(context, navBarState, colorState,
                            ((Number) themeIndexState.getValue()).intValue());
                }
                PlatformAndroidKt.updateTabSelection(statusBarState, context, color);
                return;
            }
            default:
            {
                // Same sequence as the case 0 branch: store and save the color, then recolor the
                // page and panels.
                colorState.setValue(color);
                ReaderThemes.saveReaderSettings(context, ((Number) alphaState.getValue()).floatValue(),
                        ((Number) colorState.getValue()).intValue(), ((Number) themeIndexState.getValue()).intValue());
                ReaderPageView page = (ReaderPageView) pageView.getValue();
                if (page != null) {
                    page.setPageBackgroundColor(color);
                    int textColor;
                    // The #1A1A1A comparison again picks the #CCCCCC text color over the default.
                    if (color == Color.parseColor("#1A1A1A")) {
                        textColor = Color.parseColor("#CCCCCC");
                    } else {
                        textColor = ReaderColors.defaultTextColor;
                    }
                    page.setContentTextColor(textColor);
                    page.setTitleTextColor(textColor);
                    page.setHeaderAndFooterTextColor(color == Color.parseColor("#1A1A1A")
                            ? Color.parseColor("#66CCCCCC") : textColor);
                    View header = (LinearLayout) headerView.getValue();
                    Drawable headerBackground = header != null ? header.getBackground() : null;
                    GradientDrawable headerDrawable = headerBackground instanceof GradientDrawable
                            ? (GradientDrawable) headerBackground : null;
                    if (headerDrawable != null) {
                        headerDrawable.setColor(color);
                    }
                    View footer = (ViewGroup) footerView.getValue();
                    Drawable footerBackground = footer != null ? footer.getBackground() : null;
                    // A footer whose background is not a GradientDrawable keeps its current
                    // background.
                    GradientDrawable footerDrawable = footerBackground instanceof GradientDrawable
                            ? (GradientDrawable) footerBackground : null;
                    if (footerDrawable != null) {
                        footerDrawable.setColor(color);
                    }
                    // Title, content and frame share this adjusted color rather than the raw one.
                    int surfaceColor = PlatformAndroidKt.dimForLightBg(color);
                    View title = (LinearLayout) titleView.getValue();
                    Drawable titleBackground = title != null ? title.getBackground() : null;
                    GradientDrawable titleDrawable = titleBackground instanceof GradientDrawable
                            ? (GradientDrawable) titleBackground : null;
                    if (titleDrawable != null) {
                        titleDrawable.setColor(surfaceColor);
                    }
                    View content = (LinearLayout) contentView.getValue();
                    Drawable contentBackground = content != null ? content.getBackground() : null;
                    GradientDrawable contentDrawable = contentBackground instanceof GradientDrawable
                            ? (GradientDrawable) contentBackground : null;
                    if (contentDrawable != null) {
                        contentDrawable.setColor(surfaceColor);
                    }
                    // The frame state must hold a FrameLayout or null, or the cast throws.
                    View frame = (FrameLayout) frameView.getValue();
                    Drawable frameBackground = frame != null ? frame.getBackground() : null;
                    GradientDrawable frameDrawable = frameBackground instanceof GradientDrawable
                            ? (GradientDrawable) frameBackground : null;
                    if (frameDrawable != null) {
                        frameDrawable.setColor(surfaceColor);
                    }
                    PlatformAndroidKt.updateTabSelection(statusBarState, context, color);
                    PlatformAndroidKt.refreshChipStyles(context, navBarState, colorState,
                            ((Number) themeIndexState.getValue()).intValue());
                }
                // Runs whether or not a page view exists, so tab selection always follows the new
                // color.
                PlatformAndroidKt.updateTabSelection(statusBarState, context, color);
                return;
            }
        }
    }
}

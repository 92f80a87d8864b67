/*
 * Builds the reader screen's Android view tree when invoked with a Context. A root view holds a
 * content frame and a 300dp catalog drawer. The content frame stacks the ReaderView, a centred
 * loading label, a top bar and a rounded bottom settings panel; the bars start hidden. Each view
 * is stored into one of the MutableState holders as soon as it is made. Click and page listeners
 * get the same holders rather than the views, so a view must be stored before any step here reads
 * it back. The settings panel has a brightness row, font-size and line-spacing controls, colour
 * swatches and page-mode chips.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.MutableState;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Only holds the states, callbacks and settings passed in, and creates no views until invoke runs.
 * A new view tree is built on each call, and each call overwrites the views stored in the shared
 * state holders.
 */
public final class ReaderScreenFactory implements Function1 {
    public final BoxScope boxScope;
    /**
     * Read once, while the tree is built, to pick the shelf button's starting label.
     */
    public final boolean inBookshelf;
    public final MutableState rootViewState;
    public final MutableState bgColorState;
    public final MutableState pageModeState;
    public final MutableState fontSizeState;
    public final MutableState lineSpacingState;
    public final Function0 onExit;
    public final List chapters;
    public final int startIndex;
    public final MutableState currentChapterState;
    public final MutableState currentPageState;
    public final MutableState totalPagesState;
    public final MutableState chapterTitleState;
    public final MutableState topBarState;
    public final MutableState bottomPanelState;
    public final MutableState readerViewState;
    public final MutableState loadingViewState;
    public final Function1 onListenBook;
    public final Map listenParams;
    public final MutableState bookState;
    public final Function1 onToggleShelf;
    public final MutableState shelfButtonState;
    public final MutableState brightnessContainerState;
    public final MutableState brightnessState;
    public final MutableState fontSizeContainerState;
    public final MutableState lineSpacingContainerState;
    public final MutableState themeRowState;
    /**
     * Passed to the theme and page-mode click handlers and to the selection refresh calls. All
     * views themselves are created with the Context given to invoke.
     */
    public final Context activityContext;
    public final MutableState pageModeRowState;

    /**
     * Stores each argument as given, without checks or copies of the list, map or state holders.
     */
    public ReaderScreenFactory(BoxScope boxScope, boolean inBookshelf, MutableState rootViewState, MutableState bgColorState, MutableState pageModeState, MutableState fontSizeState, MutableState lineSpacingState, Function0 onExit, List chapters, int startIndex, MutableState currentChapterState, MutableState currentPageState, MutableState totalPagesState, MutableState chapterTitleState, MutableState topBarState, MutableState bottomPanelState, MutableState readerViewState, MutableState loadingViewState, Function1 onListenBook, Map listenParams, MutableState bookState, Function1 onToggleShelf, MutableState shelfButtonState, MutableState brightnessContainerState, MutableState brightnessState, MutableState fontSizeContainerState, MutableState lineSpacingContainerState, MutableState themeRowState, Context activityContext, MutableState pageModeRowState) {
        this.boxScope = boxScope;
        this.inBookshelf = inBookshelf;
        this.rootViewState = rootViewState;
        this.bgColorState = bgColorState;
        this.pageModeState = pageModeState;
        this.fontSizeState = fontSizeState;
        this.lineSpacingState = lineSpacingState;
        this.onExit = onExit;
        this.chapters = chapters;
        this.startIndex = startIndex;
        this.currentChapterState = currentChapterState;
        this.currentPageState = currentPageState;
        this.totalPagesState = totalPagesState;
        this.chapterTitleState = chapterTitleState;
        this.topBarState = topBarState;
        this.bottomPanelState = bottomPanelState;
        this.readerViewState = readerViewState;
        this.loadingViewState = loadingViewState;
        this.onListenBook = onListenBook;
        this.listenParams = listenParams;
        this.bookState = bookState;
        this.onToggleShelf = onToggleShelf;
        this.shelfButtonState = shelfButtonState;
        this.brightnessContainerState = brightnessContainerState;
        this.brightnessState = brightnessState;
        this.fontSizeContainerState = fontSizeContainerState;
        this.lineSpacingContainerState = lineSpacingContainerState;
        this.themeRowState = themeRowState;
        this.activityContext = activityContext;
        this.pageModeRowState = pageModeRowState;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Context; anything else makes this cast throw ClassCastException
        // before any view is made.
        Context context = (Context) value;
        // Pixel scale used by every scaleDp call and by the corner radii below: at density 2.0,
        // the bottom panel's 18dp corner becomes 36px.
        float density = context.getResources().getDisplayMetrics().density;
        ReaderRootView readerRootView = new ReaderRootView(context);
        readerRootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        readerRootView.setFitsSystemWindows(false);
        // The root is stored before its children exist, because the catalog tab's handler later
        // gets rootViewState.
        this.rootViewState.setValue(readerRootView);
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is not found, and the height then
        // falls back to 24dp, or 72px at density 3.
        int statusBarHeight = statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : PlatformAndroidKt.scaleDp(density, 24);
        int navigationBarId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // With no system navigation-bar dimension the extra bottom margin is 0, so the panel sits
        // 12dp above the screen edge.
        int navigationBarHeight = navigationBarId > 0 ? context.getResources().getDimensionPixelSize(navigationBarId) : 0;
        FrameLayout contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new GravityLayoutParams(-1));
        contentLayout.setBackgroundColor(PlatformAndroidKt.colorOf(this.bgColorState));
        contentLayout.setFitsSystemWindows(false);
        contentLayout.setPadding(0, 0, 0, 0);
        final ReaderView readerView = new ReaderView(context);
        readerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        readerView.setClickable(true);
        readerView.setFocusable(true);
        readerView.setFocusableInTouchMode(true);
        readerView.setFitsSystemWindows(false);
        PlatformAndroidKt.applyReaderStyle(this.pageModeState, this.bgColorState, this.fontSizeState, this.lineSpacingState, readerView);
        readerView.setHeaderQuitBtnOnClickListener(new HeaderQuitClick(1, this.onExit));
        readerView.setOnPageChangeListener(new BookstoreScreenUpdater(readerView, this.chapters, this.startIndex, this.currentChapterState, this.currentPageState, this.totalPagesState, this.chapterTitleState));
        // Both listeners get holders for the chapter, page, top bar and bottom panel state, not
        // the views. The top bar and panel are stored in their holders further down this method.
        readerView.setOnClickRegionListener(new VisibilityPageEffect(readerView, this.topBarState, this.bottomPanelState, 1));
        contentLayout.addView(readerView);
        // Stored before the top-bar, font, spacing, theme and page-mode handlers are built, since
        // they all get readerViewState.
        this.readerViewState.setValue(readerView);
        TextView loadingView = new TextView(context);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(-2, -2);
        // The loading text sits in the middle of the page.
        loadingParams.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(loadingParams);
        loadingView.setText("\u52a0\u8f7d\u4e2d...");
        loadingView.setTextSize(14.0f);
        loadingView.setTextColor(-2144128205);
        contentLayout.addView(loadingView);
        this.loadingViewState.setValue(loadingView);
        LinearLayout topBar = new LinearLayout(context);
        // The bar's height includes the status bar, and its top padding equals that height, so the
        // tabs sit just below the status bar. At density 2 with a 48px status bar, the height is
        // 112 + 48 = 160px. Gravity 48 is Gravity.TOP.
        FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 56) + statusBarHeight);
        topBarParams.gravity = 48;
        topBar.setLayoutParams(topBarParams);
        GradientDrawable topBarBackground = new GradientDrawable();
        // The background colour is read from bgColorState once, here. A later theme change
        // recolours it only if something reaches it through topBarState.
        topBarBackground.setColor(((Number) this.bgColorState.getValue()).intValue());
        topBar.setBackground(topBarBackground);
        topBar.setGravity(16);
        topBar.setOrientation(0);
        topBar.setPadding(0, statusBarHeight, 0, 0);
        // Visibility 8 is View.GONE, so the bar takes no space until it is shown.
        topBar.setVisibility(8);
        topBar.addView(PlatformAndroidKt.createTabView(context, this.bgColorState, density, "\u8fd4\u56de", new ButtonClickHandler(9, this.onExit)));
        View topBarSpacer = new View(context);
        // A zero-width view with weight 1 takes all spare width. The back tab stays at the start
        // and the remaining three tabs are pushed to the end.
        topBarSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0f));
        topBar.addView(topBarSpacer);
        topBar.addView(PlatformAndroidKt.createTabView(context, this.bgColorState, density, "\u542c\u4e66", new ListenBookClickHandler(this.chapters, this.boxScope, this.onListenBook, this.listenParams, this.bookState, this.readerViewState)));
        // The starting label depends on inBookshelf alone. Storing the view in shelfButtonState
        // lets other code change its label later.
        TextView shelfButton = PlatformAndroidKt.createTabView(context, this.bgColorState, density, this.inBookshelf ? "\u5df2\u6536\u85cf" : "\u52a0\u4e66\u67b6", new ShelfClickHandler(this.onToggleShelf, this.bookState));
        topBar.addView(shelfButton);
        this.shelfButtonState.setValue(shelfButton);
        topBar.addView(PlatformAndroidKt.createTabView(context, this.bgColorState, density, "\u76ee\u5f55", new CatalogClickHandler(29, this.rootViewState)));
        contentLayout.addView(topBar);
        this.topBarState.setValue(topBar);
        FrameLayout bottomPanel = new FrameLayout(context);
        FrameLayout.LayoutParams bottomPanelParams = new FrameLayout.LayoutParams(-1, -2);
        bottomPanelParams.gravity = 80;
        // Side margins are 12dp. The bottom margin also adds the navigation bar height: at density
        // 3 with a 126px bar, it is 36 + 126 = 162px.
        bottomPanelParams.setMargins(PlatformAndroidKt.scaleDp(density, 12), 0, PlatformAndroidKt.scaleDp(density, 12), PlatformAndroidKt.scaleDp(density, 12) + navigationBarHeight);
        bottomPanel.setLayoutParams(bottomPanelParams);
        bottomPanel.setVisibility(8);
        // A clickable panel consumes touches inside its bounds, so taps on the panel do not fall
        // through to the reader view underneath.
        bottomPanel.setClickable(true);
        bottomPanel.setFocusable(true);
        bottomPanel.setOnClickListener(new EmptyClickListener());
        GradientDrawable bottomPanelBackground = new GradientDrawable();
        bottomPanelBackground.setColor(((Number) this.bgColorState.getValue()).intValue());
        bottomPanelBackground.setCornerRadius(18.0f * density);
        bottomPanel.setBackground(bottomPanelBackground);
        bottomPanel.setPadding(PlatformAndroidKt.scaleDp(density, 16), PlatformAndroidKt.scaleDp(density, 16), PlatformAndroidKt.scaleDp(density, 16), PlatformAndroidKt.scaleDp(density, 12));
        LinearLayout panelContent = new LinearLayout(context);
        panelContent.setOrientation(1);
        LinearLayout brightnessRow = new LinearLayout(context);
        brightnessRow.setLayoutParams(new LinearLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 44)));
        brightnessRow.setOrientation(0);
        FrameLayout brightnessContainer = new FrameLayout(context);
        brightnessContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        GradientDrawable brightnessBackground = new GradientDrawable();
        brightnessBackground.setColor(PlatformAndroidKt.dimForLightBg(((Number) this.bgColorState.getValue()).intValue()));
        // The brightness, font-size and line-spacing containers all use this 8dp radius.
        float cornerRadius = 8.0f * density;
        brightnessBackground.setCornerRadius(cornerRadius);
        brightnessContainer.setBackground(brightnessBackground);
        brightnessContainer.setPadding(PlatformAndroidKt.scaleDp(density, 16), 0, PlatformAndroidKt.scaleDp(density, 16), 0);
        this.brightnessContainerState.setValue(brightnessContainer);
        SeekBar seekBar = new SeekBar(context);
        FrameLayout.LayoutParams seekBarParams = new FrameLayout.LayoutParams(-1, -2);
        seekBarParams.gravity = 16;
        // The 28dp end margin keeps the seek bar clear of the 20dp icon placed at the container's
        // end.
        seekBarParams.setMarginEnd(PlatformAndroidKt.scaleDp(density, 28));
        seekBar.setLayoutParams(seekBarParams);
        seekBar.setMax(255);
        // The seek bar's 0 to 255 range matches the system screen_brightness setting. If the read
        // throws, for example because the setting is missing, the bar starts at 127.
        int brightness = 127;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
        } catch (Exception ignored) {
        }
        seekBar.setProgress(brightness);
        // Reads the value back from the bar, after the bar has applied its 0 to max range, and
        // seeds brightnessState with it.
        Integer progress = Integer.valueOf(seekBar.getProgress());
        this.brightnessState.setValue(progress);
        seekBar.setOnSeekBarChangeListener(new BrightnessListener(0, this.brightnessState));
        brightnessContainer.addView(seekBar);
        ImageView brightnessIcon = new ImageView(context);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(PlatformAndroidKt.scaleDp(density, 20), PlatformAndroidKt.scaleDp(density, 20));
        // The icon sits at the right-hand end in left-to-right layouts.
        iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        brightnessIcon.setLayoutParams(iconParams);
        brightnessIcon.setImageResource(android.R.drawable.ic_menu_gallery);
        brightnessIcon.setColorFilter(PlatformAndroidKt.hintColorFor(((Number) this.bgColorState.getValue()).intValue()));
        brightnessContainer.addView(brightnessIcon);
        brightnessRow.addView(brightnessContainer);
        panelContent.addView(brightnessRow);
        View brightnessSpacer = new View(context);
        brightnessSpacer.setLayoutParams(new LinearLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 16)));
        panelContent.addView(brightnessSpacer);
        LinearLayout textSettingsRow = new LinearLayout(context);
        textSettingsRow.setLayoutParams(new LinearLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 44)));
        textSettingsRow.setOrientation(0);
        LinearLayout fontSizeContainer = new LinearLayout(context);
        fontSizeContainer.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        GradientDrawable fontSizeBackground = new GradientDrawable();
        fontSizeBackground.setColor(PlatformAndroidKt.dimForLightBg(((Number) this.bgColorState.getValue()).intValue()));
        fontSizeBackground.setCornerRadius(cornerRadius);
        fontSizeContainer.setBackground(fontSizeBackground);
        fontSizeContainer.setGravity(16);
        fontSizeContainer.setOrientation(0);
        fontSizeContainer.setPadding(PlatformAndroidKt.scaleDp(density, 12), 0, PlatformAndroidKt.scaleDp(density, 12), 0);
        this.fontSizeContainerState.setValue(fontSizeContainer);
        int hintColorFor = PlatformAndroidKt.hintColorFor(((Number) this.bgColorState.getValue()).intValue());
        TextView fontSizeText = new TextView(context);
        fontSizeText.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        // Shows the font size truncated to a whole number: 17.8 displays as "17".
        fontSizeText.setText(String.valueOf((int) ((Number) this.fontSizeState.getValue()).floatValue()));
        fontSizeText.setTextSize(16.0f);
        fontSizeText.setTextColor(hintColorFor);
        fontSizeText.setGravity(17);
        TextView decreaseFontButton = new TextView(context);
        decreaseFontButton.setLayoutParams(new LinearLayout.LayoutParams(PlatformAndroidKt.scaleDp(density, 36), -1));
        decreaseFontButton.setText("A-");
        decreaseFontButton.setTextSize(16.0f);
        decreaseFontButton.setTextColor(hintColorFor);
        decreaseFontButton.setGravity(17);
        // The decrease and increase buttons share the label, Context and state holders. Only the
        // trailing argument, 2 here and 3 on the other button, differs between their handlers.
        decreaseFontButton.setOnClickListener(new FontSizeClickHandler(fontSizeText, context, this.fontSizeState, this.readerViewState, this.bgColorState, this.pageModeState, 2));
        TextView increaseFontButton = new TextView(context);
        increaseFontButton.setLayoutParams(new LinearLayout.LayoutParams(PlatformAndroidKt.scaleDp(density, 36), -1));
        increaseFontButton.setText("A+");
        increaseFontButton.setTextSize(16.0f);
        increaseFontButton.setTextColor(hintColorFor);
        increaseFontButton.setGravity(17);
        increaseFontButton.setOnClickListener(new FontSizeClickHandler(fontSizeText, context, this.fontSizeState, this.readerViewState, this.bgColorState, this.pageModeState, 3));
        fontSizeContainer.addView(decreaseFontButton);
        fontSizeContainer.addView(fontSizeText);
        fontSizeContainer.addView(increaseFontButton);
        LinearLayout lineSpacingContainer = new LinearLayout(context);
        LinearLayout.LayoutParams lineSpacingParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        lineSpacingParams.setMarginStart(PlatformAndroidKt.scaleDp(density, 14));
        lineSpacingContainer.setLayoutParams(lineSpacingParams);
        GradientDrawable lineSpacingBackground = new GradientDrawable();
        lineSpacingBackground.setColor(PlatformAndroidKt.dimForLightBg(((Number) this.bgColorState.getValue()).intValue()));
        lineSpacingBackground.setCornerRadius(cornerRadius);
        lineSpacingContainer.setBackground(lineSpacingBackground);
        lineSpacingContainer.setGravity(16);
        lineSpacingContainer.setOrientation(0);
        lineSpacingContainer.setPadding(PlatformAndroidKt.scaleDp(density, 16), 0, PlatformAndroidKt.scaleDp(density, 16), 0);
        this.lineSpacingContainerState.setValue(lineSpacingContainer);
        TextView lineSpacingLabel = new TextView(context);
        lineSpacingLabel.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        lineSpacingLabel.setText("\u884c\u8ddd");
        lineSpacingLabel.setTextSize(16.0f);
        lineSpacingLabel.setTextColor(hintColorFor);
        TextView increaseSpacingButton = new TextView(context);
        increaseSpacingButton.setLayoutParams(new LinearLayout.LayoutParams(PlatformAndroidKt.scaleDp(density, 32), -1));
        increaseSpacingButton.setText("+");
        increaseSpacingButton.setTextSize(20.0f);
        increaseSpacingButton.setTextColor(hintColorFor);
        increaseSpacingButton.setGravity(17);
        // As with the font buttons, the trailing 0 or 1 is the only difference between the two
        // spacing handlers.
        increaseSpacingButton.setOnClickListener(new StepClickHandler(this.lineSpacingState, this.readerViewState, 0));
        TextView decreaseSpacingButton = new TextView(context);
        decreaseSpacingButton.setLayoutParams(new LinearLayout.LayoutParams(PlatformAndroidKt.scaleDp(density, 32), -1));
        decreaseSpacingButton.setText("-");
        decreaseSpacingButton.setTextSize(20.0f);
        decreaseSpacingButton.setTextColor(hintColorFor);
        decreaseSpacingButton.setGravity(17);
        decreaseSpacingButton.setOnClickListener(new StepClickHandler(this.lineSpacingState, this.readerViewState, 1));
        lineSpacingContainer.addView(lineSpacingLabel);
        lineSpacingContainer.addView(increaseSpacingButton);
        lineSpacingContainer.addView(decreaseSpacingButton);
        // Both containers are read back from their state holders, which were set earlier in this
        // method. Moving those setValue calls below here would add the wrong views or fail.
        textSettingsRow.addView((LinearLayout) this.fontSizeContainerState.getValue());
        textSettingsRow.addView((LinearLayout) this.lineSpacingContainerState.getValue());
        panelContent.addView(textSettingsRow);
        View textSettingsSpacer = new View(context);
        textSettingsSpacer.setLayoutParams(new LinearLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 24)));
        panelContent.addView(textSettingsSpacer);
        LinearLayout themeRow = new LinearLayout(context);
        themeRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        themeRow.setOrientation(0);
        themeRow.setGravity(17);
        this.themeRowState.setValue(themeRow);
        // Each colour in this list becomes one 34dp circular swatch with a 14dp end margin. Its
        // tag and its click listener both carry that colour.
        Iterator colorIterator = CollectionsKt.listOf(new Integer[]{-921103, -527896, -2831440, -3820655, -10072246}).iterator();
        while (colorIterator.hasNext()) {
            int color = ((Number) colorIterator.next()).intValue();
            int swatchSize = PlatformAndroidKt.scaleDp(density, 34);
            FrameLayout swatch = new FrameLayout(context);
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            swatchParams.setMarginEnd(PlatformAndroidKt.scaleDp(density, 14));
            swatch.setLayoutParams(swatchParams);
            swatch.setTag(Integer.valueOf(color));
            swatch.setOnClickListener(new PageThemeClickListener(color, this.activityContext, this.bgColorState, this.fontSizeState, this.pageModeState, this.readerViewState, this.topBarState, this.bottomPanelState, this.fontSizeContainerState, this.lineSpacingContainerState, this.brightnessContainerState, this.themeRowState, this.pageModeRowState, 0));
            GradientDrawable swatchBackground = new GradientDrawable();
            // Shape 1 is GradientDrawable.OVAL, which makes a circle because the swatch is square.
            swatchBackground.setShape(1);
            swatchBackground.setColor(color);
            View swatchCircle = new View(context);
            swatchCircle.setLayoutParams(new FrameLayout.LayoutParams(swatchSize, swatchSize));
            swatchCircle.setBackground(swatchBackground);
            TextView checkMark = new TextView(context);
            FrameLayout.LayoutParams checkMarkParams = new FrameLayout.LayoutParams(-2, -2);
            checkMarkParams.gravity = 17;
            checkMark.setLayoutParams(checkMarkParams);
            checkMark.setText("\u2713");
            checkMark.setTextSize(14.0f);
            // Only the last swatch colour gets a white check mark (-1); every other swatch gets an
            // opaque black one (0xFF000000).
            checkMark.setTextColor(color == -10072246 ? -1 : -16777216);
            // Visibility 4 is View.INVISIBLE, which hides the mark but keeps its space.
            // updateTabSelection runs after the loop with the current background colour.
            checkMark.setVisibility(4);
            checkMark.setGravity(17);
            swatch.addView(swatchCircle);
            swatch.addView(checkMark);
            themeRow.addView(swatch);
        }
        panelContent.addView(themeRow);
        // Must run after every swatch is added and after themeRowState is set, since it gets the
        // row only through that holder.
        PlatformAndroidKt.updateTabSelection(this.themeRowState, this.activityContext, ((Number) this.bgColorState.getValue()).intValue());
        View themeSpacer = new View(context);
        themeSpacer.setLayoutParams(new LinearLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 24)));
        panelContent.addView(themeSpacer);
        LinearLayout pageModeRow = new LinearLayout(context);
        LinearLayout.LayoutParams pageModeRowParams = new LinearLayout.LayoutParams(-1, -2);
        pageModeRowParams.bottomMargin = PlatformAndroidKt.scaleDp(density, 4);
        pageModeRow.setLayoutParams(pageModeRowParams);
        pageModeRow.setOrientation(0);
        pageModeRow.setGravity(17);
        this.pageModeRowState.setValue(pageModeRow);
        // Each pair is a chip label and the page-mode number tagged on that chip and passed to its
        // handler. The numbers are not in order (4, 3, 2, 5, 7), so a chip's position in the row
        // does not give its mode.
        List pageModes = CollectionsKt.listOf(new Pair[]{new Pair("\u5e73\u79fb", 4), new Pair("\u8986\u76d6", 3), new Pair("\u4eff\u771f", 2), new Pair("\u6eda\u52a8", 5), new Pair("\u66f2\u9762", 7)});
        int chipColor = PlatformAndroidKt.chipColorFor(((Number) this.bgColorState.getValue()).intValue());
        Iterator it = pageModes.iterator();
        while (it.hasNext()) {
            Pair pageLoadEntry = (Pair) it.next();
            String label = (String) pageLoadEntry.getFirst();
            int mode = ((Number) pageLoadEntry.getSecond()).intValue();
            TextView chip = new TextView(context);
            LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(PlatformAndroidKt.scaleDp(density, 50), PlatformAndroidKt.scaleDp(density, 34));
            chipParams.setMarginEnd(PlatformAndroidKt.scaleDp(density, 10));
            chip.setLayoutParams(chipParams);
            chip.setPadding(PlatformAndroidKt.scaleDp(density, 2), 0, PlatformAndroidKt.scaleDp(density, 2), 0);
            chip.setGravity(17);
            chip.setText(label);
            chip.setTextSize(12.0f);
            chip.setTextColor(-9542054);
            chip.setTag(Integer.valueOf(mode));
            GradientDrawable chipBackground = new GradientDrawable();
            chipBackground.setColor(chipColor);
            // The 17dp radius is half the 34dp chip height, so the chip ends are fully rounded:
            // 34px radius on a 68px-high chip at density 2.
            chipBackground.setCornerRadius(17.0f * density);
            chip.setBackground(chipBackground);
            chip.setOnClickListener(new LineSpacingHandler(mode, context, this.pageModeState, this.fontSizeState, this.bgColorState, this.readerViewState, this.activityContext, this.pageModeRowState, 1));
            pageModeRow.addView(chip);
        }
        panelContent.addView(pageModeRow);
        // Runs after all chips are in the row and pageModeRowState is set, using the current page
        // mode.
        PlatformAndroidKt.refreshChipStyles(this.activityContext, this.pageModeRowState, this.bgColorState, ((Number) this.pageModeState.getValue()).intValue());
        bottomPanel.addView(panelContent);
        contentLayout.addView(bottomPanel);
        this.bottomPanelState.setValue(bottomPanel);
        readerRootView.addView(contentLayout);
        LinearLayout catalogDrawer = new LinearLayout(context);
        GravityLayoutParams gravityLayoutParams = new GravityLayoutParams(PlatformAndroidKt.scaleDp(density, 300));
        // The drawer is 300dp wide and attaches to the trailing edge.
        gravityLayoutParams.gravity = Gravity.END;
        catalogDrawer.setLayoutParams(gravityLayoutParams);
        catalogDrawer.setOrientation(1);
        int bgColor = ((Number) this.bgColorState.getValue()).intValue();
        // Splits the background colour into its 0 to 255 channels: grey 0xFF808080 gives red,
        // green and blue of 128 each.
        int red = bgColor >> 16 & 0xff;
        int green = bgColor >> 8 & 0xff;
        int blue = bgColor & 0xff;
        // darken light backgrounds, lighten dark ones
        if (blue * 0.114 + (green * 0.587 + red * 0.299) > 140.0) {
            catalogDrawer.setBackgroundColor(Color.rgb((int) (red * 0.82f), (int) (green * 0.82f), (int) (blue * 0.82f)));
        } else {
            // Darker colours are raised by 25% and capped at 255: grey 128 becomes 160, and pure
            // blue (brightness about 29) has its blue of 318 capped to 255.
            catalogDrawer.setBackgroundColor(Color.rgb(Math.min(255, (int) (red * 1.25f)), Math.min(255, (int) (green * 1.25f)), Math.min(255, (int) (blue * 1.25f))));
        }
        TextView catalogTitle = new TextView(context);
        catalogTitle.setLayoutParams(new LinearLayout.LayoutParams(-1, PlatformAndroidKt.scaleDp(density, 56)));
        catalogTitle.setText("\u76ee\u5f55");
        catalogTitle.setTextSize(20.0f);
        catalogTitle.setTextColor(PlatformAndroidKt.hintColorFor(((Number) this.bgColorState.getValue()).intValue()));
        catalogTitle.setGravity(16);
        catalogTitle.setPadding(PlatformAndroidKt.scaleDp(density, 20), 0, 0, 0);
        catalogTitle.setBackgroundColor(PlatformAndroidKt.dimForLightBg(((Number) this.bgColorState.getValue()).intValue()));
        catalogTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        catalogDrawer.addView(catalogTitle);
        ListView listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        listView.setDivider(new ColorDrawable(-2042431));
        listView.setDividerHeight(1);
        catalogDrawer.addView(listView);
        // The drawer is the root's second child, added after the content layout.
        readerRootView.addView(catalogDrawer);
        // The returned root is the same view stored in rootViewState at the start.
        return readerRootView;
    }
}

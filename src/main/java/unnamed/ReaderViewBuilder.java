/*
 * Builds the whole reader screen as a classic Android view tree when invoked with a Context, and
 * returns a ReaderRootView. That root holds a page layer and a right-hand catalog drawer. The page
 * layer stacks the ReaderView, a loading label, a top bar, a floating listen button and a bottom
 * settings panel. The panel has brightness, font size, line spacing, colour and page-mode rows.
 * Each view that other code must reach later is published through a MutableState field. Listeners
 * receive those holders together with the content metadata, so one call both creates the views and
 * wires their handlers to shared state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableState;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReaderViewBuilder implements UnaryFunction {

    public final BoxScope boxScope;

    /**
     * Receives the ReaderRootView as soon as it is created; the top bar's catalog button listener
     * is handed this holder.
     */
    public final MutableState rootViewRef;

    public final MutableState backgroundColor;

    public final MutableState pageMode;

    public final MutableState fontSize;

    public final MutableState lineSpacing;

    /**
     * Shared by the ReaderView's header quit button and the top bar's back button.
     */
    public final ComposeAction quitAction;

    public final List resContent;

    /**
     * The content id, title, author and genre are passed unchanged to the page-change, shelf and
     * listen handlers.
     */
    public final String contId;

    public final String contTitle;

    public final String contAuthor;

    public final String contGenre;

    public final MutableState chapterList;

    public final MutableState progress;

    public final MutableState totalPage;

    public final MutableState pageState;

    public final MutableState topBarRef;

    public final MutableState settingsPanelRef;

    public final MutableState typePageRef;

    public final MutableState loadingTextRef;

    /**
     * Read once to choose the shelf button label, and also handed to ShelfClickHandler.
     */
    public final MutableState isContentOnShelf;

    public final MutableState shelfButtonRef;

    public final Context context;

    public final Map player;

    public final MutableState brightnessRow;

    /**
     * Seeded with the seek bar's starting progress, then handed to the bar's change listener.
     */
    public final MutableState currentBrightness;

    public final MutableState fontRow;

    public final MutableState spacingRow;

    /**
     * The four row holders are filled during invoke, and each colour chip's handler receives all
     * of them.
     */
    public final MutableState colorRow;

    public final MutableState themeRow;

    /**
     * Only stores its arguments; nothing is built until invoke runs.
     */
    public ReaderViewBuilder(BoxScopeInstance boxScope, MutableState rootViewRef, MutableState backgroundColor, MutableState pageMode, MutableState fontSize, MutableState lineSpacing, ComposeAction quitAction, List resContent, String contId, String contTitle, String contAuthor, String contGenre, MutableState chapterList, MutableState progress, MutableState totalPage, MutableState pageState, MutableState topBarRef, MutableState settingsPanelRef, MutableState typePageRef, MutableState loadingTextRef, MutableState isContentOnShelf, MutableState shelfButtonRef, Context context, Map player, MutableState brightnessRow, MutableState currentBrightness, MutableState fontRow, MutableState spacingRow, MutableState colorRow, MutableState themeRow) {
        this.boxScope = boxScope;
        this.rootViewRef = rootViewRef;
        this.backgroundColor = backgroundColor;
        this.pageMode = pageMode;
        this.fontSize = fontSize;
        this.lineSpacing = lineSpacing;
        this.quitAction = quitAction;
        this.resContent = resContent;
        this.contId = contId;
        this.contTitle = contTitle;
        this.contAuthor = contAuthor;
        this.contGenre = contGenre;
        this.chapterList = chapterList;
        this.progress = progress;
        this.totalPage = totalPage;
        this.pageState = pageState;
        this.topBarRef = topBarRef;
        this.settingsPanelRef = settingsPanelRef;
        this.typePageRef = typePageRef;
        this.loadingTextRef = loadingTextRef;
        this.isContentOnShelf = isContentOnShelf;
        this.shelfButtonRef = shelfButtonRef;
        this.context = context;
        this.player = player;
        this.brightnessRow = brightnessRow;
        this.currentBrightness = currentBrightness;
        this.fontRow = fontRow;
        this.spacingRow = spacingRow;
        this.colorRow = colorRow;
        this.themeRow = themeRow;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Context, or the cast throws. density feeds every
        // ReaderViewUtils.dp size below.
        Context context = (Context) obj;
        float density = context.getResources().getDisplayMetrics().density;
        ReaderRootView rootView = new ReaderRootView(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        rootView.setFitsSystemWindows(false);
        // The root is published before anything else is built, so rootViewRef already holds it
        // when the catalog listener receives that holder further down.
        this.rootViewRef.setValue(rootView);
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Resources.getIdentifier returns 0 when the platform has no such dimen. In that case the
        // status bar height falls back to dp(density, 24) and the navigation bar height to 0 px.
        int statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : ReaderViewUtils.dp(density, 24);
        int identifier2 = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = identifier2 > 0 ? context.getResources().getDimensionPixelSize(identifier2) : 0;
        FrameLayout frameLayout = new FrameLayout(context);
        // This FrameLayout is the page layer. Children added later draw over earlier ones, so the
        // reader view sits at the bottom and the settings panel on top.
        frameLayout.setLayoutParams(new GravityLayoutParams(-1));
        frameLayout.setBackgroundColor(ReaderViewUtils.colorValue(this.backgroundColor));
        frameLayout.setFitsSystemWindows(false);
        frameLayout.setPadding(0, 0, 0, 0);
        ReaderView readerView = new ReaderView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        readerView.setLayoutParams(layoutParams);
        readerView.setClickable(true);
        readerView.setFocusable(true);
        readerView.setFocusableInTouchMode(true);
        readerView.setFitsSystemWindows(false);
        // Page mode, colour, font size and line spacing are applied to the new ReaderView before
        // its listeners are attached.
        ReaderViewUtils.applySettings(this.pageMode, this.backgroundColor, this.fontSize, this.lineSpacing, readerView);
        readerView.setHeaderQuitBtnOnClickListener(new HeaderQuitListener(4, this.quitAction));
        // The page-change handler gets the reader view, the content list, the content metadata and
        // the chapter, progress, total-page and page-state holders.
        PageChangeHandler pageChangeHandler = new PageChangeHandler(readerView, this.resContent, this.contId, this.contTitle, this.contAuthor, this.contGenre, this.chapterList, this.progress, this.totalPage, this.pageState);
        readerView.setOnPageChangeListener(pageChangeHandler);
        // When this handler is built, this call has not yet set topBarRef or settingsPanelRef. It
        // receives the holders, which are filled further down in this method.
        readerView.setOnClickRegionListener(new ClickRegionHandler(readerView, this.topBarRef, this.settingsPanelRef, 0));
        frameLayout.addView(readerView);
        // typePageRef is set before any settings control is built, because the font, spacing,
        // colour and page-mode handlers all receive this holder.
        this.typePageRef.setValue(readerView);
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        // Gravity 17 is CENTER. The label is added after the reader view, so it draws over it.
        layoutParams2.gravity = 17;
        textView.setLayoutParams(layoutParams2);
        textView.setText("加载中...");
        textView.setTextSize(14.0f);
        textView.setTextColor(-2144128205);
        frameLayout.addView(textView);
        this.loadingTextRef.setValue(textView);
        LinearLayout linearLayout = new LinearLayout(context);
        // Height is 56 dp plus statusBarHeight. The same amount is used as top padding at the next
        // step, so the bar's buttons sit below the status bar.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 56) + statusBarHeight);
        // 48 is TOP gravity. Below, orientation 0 is horizontal and visibility 8 (GONE) keeps the
        // bar hidden at first.
        layoutParams3.gravity = 48;
        linearLayout.setLayoutParams(layoutParams3);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(((Number) this.backgroundColor.getValue()).intValue());
        linearLayout.setBackground(gradientDrawable);
        linearLayout.setGravity(16);
        linearLayout.setOrientation(0);
        linearLayout.setPadding(0, statusBarHeight, 0, 0);
        linearLayout.setVisibility(8);
        linearLayout.addView(ReaderViewUtils.createTextButton(context, this.backgroundColor, density, "返回", new BackButtonListener(8, this.quitAction)));
        // A zero-width view with weight 1 takes the spare width, pushing the shelf and catalog
        // buttons to the end of the bar.
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0f));
        linearLayout.addView(view);
        // The label is picked once from the shelf state at build time, and the button is published
        // in shelfButtonRef.
        String str = ((Boolean) this.isContentOnShelf.getValue()).booleanValue() ? "已在书架" : "加入书架";
        ShelfClickHandler shelfClickHandler = new ShelfClickHandler(this.contId, this.contTitle, this.contAuthor, this.contGenre, context, this.isContentOnShelf, 1);
        TextView textView3 = ReaderViewUtils.createTextButton(context, this.backgroundColor, density, str, shelfClickHandler);
        linearLayout.addView(textView3);
        this.shelfButtonRef.setValue(textView3);
        linearLayout.addView(ReaderViewUtils.createTextButton(context, this.backgroundColor, density, "目录", new CatalogButtonListener(27, this.rootViewRef)));
        frameLayout.addView(linearLayout);
        this.topBarRef.setValue(linearLayout);
        TextView textView5 = new TextView(context);
        // A 54 dp square floating button. Gravity 8388629 is END | CENTER_VERTICAL, and
        // GradientDrawable shape 1 is OVAL, so the button is a circle at the right edge, 14 dp in
        // from it.
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(ReaderViewUtils.dp(density, 54), ReaderViewUtils.dp(density, 54));
        layoutParams4.gravity = 8388629;
        layoutParams4.setMarginEnd(ReaderViewUtils.dp(density, 14));
        textView5.setLayoutParams(layoutParams4);
        textView5.setText("听");
        textView5.setTextSize(18.0f);
        textView5.setTextColor(-1);
        textView5.setGravity(17);
        textView5.setTypeface(Typeface.DEFAULT_BOLD);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(1);
        gradientDrawable2.setColor(-869258715);
        textView5.setBackground(gradientDrawable2);
        textView5.setElevation(((float) ReaderViewUtils.dp(density, 6)) * 1.0f);
        // Holders are passed rather than current values, so the handler can reach whatever
        // typePageRef and chapterList hold when the click happens.
        textView5.setOnClickListener(new ListenClickHandler(this.resContent, this.context, this.contAuthor, this.contGenre, this.contId, this.contTitle, this.player, this.typePageRef, this.chapterList));
        frameLayout.addView(textView5);
        FrameLayout frameLayout2 = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-1, -2);
        // 80 is BOTTOM gravity. The bottom margin adds navBarHeight to 12 dp so the panel clears
        // the navigation bar; on a device without that dimen the margin is just 12 dp.
        layoutParams5.gravity = 80;
        layoutParams5.setMargins(ReaderViewUtils.dp(density, 12), 0, ReaderViewUtils.dp(density, 12), ReaderViewUtils.dp(density, 12) + navBarHeight);
        frameLayout2.setLayoutParams(layoutParams5);
        frameLayout2.setVisibility(8);
        // Being clickable with a listener of its own makes the panel take taps itself, rather than
        // letting them fall through to the reader view underneath.
        frameLayout2.setClickable(true);
        frameLayout2.setFocusable(true);
        frameLayout2.setOnClickListener(new EmptyClickListener());
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(((Number) this.backgroundColor.getValue()).intValue());
        gradientDrawable3.setCornerRadius(18.0f * density);
        frameLayout2.setBackground(gradientDrawable3);
        frameLayout2.setPadding(ReaderViewUtils.dp(density, 16), ReaderViewUtils.dp(density, 16), ReaderViewUtils.dp(density, 16), ReaderViewUtils.dp(density, 12));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(1);
        // First panel row, 44 dp tall: a rounded brightness track filling the width with its
        // weight of 1.
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 44)));
        linearLayout3.setOrientation(0);
        FrameLayout frameLayout3 = new FrameLayout(context);
        frameLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        gradientDrawable4.setColor(ReaderViewUtils.panelColor(((Number) this.backgroundColor.getValue()).intValue()));
        gradientDrawable4.setCornerRadius(8.0f * density);
        frameLayout3.setBackground(gradientDrawable4);
        frameLayout3.setPadding(ReaderViewUtils.dp(density, 16), 0, ReaderViewUtils.dp(density, 16), 0);
        // Published before its children are added; the colour chip handlers later receive this
        // holder.
        this.brightnessRow.setValue(frameLayout3);
        SeekBar seekBar = new SeekBar(context);
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(-1, -2);
        layoutParams6.gravity = 16;
        layoutParams6.setMarginEnd(ReaderViewUtils.dp(density, 28));
        seekBar.setLayoutParams(layoutParams6);
        // Progress runs from 0 to 255. 127 is the starting value used when reading the system
        // screen_brightness setting throws, for example when the setting is absent.
        seekBar.setMax(255);
        int brightness = 127;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
        } catch (Exception unused) {
        }
        seekBar.setProgress(brightness);
        // The bar's clamped progress is stored, not the raw setting, so a stored value always lies
        // within 0..255.
        this.currentBrightness.setValue(Integer.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(1, this.currentBrightness));
        frameLayout3.addView(seekBar);
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(ReaderViewUtils.dp(density, 20), ReaderViewUtils.dp(density, 20));
        // The icon sits at the end of the track. The seek bar's 28 dp end margin keeps the bar
        // from running under it.
        layoutParams7.gravity = 8388629;
        imageView.setLayoutParams(layoutParams7);
        imageView.setImageResource(android.R.drawable.ic_menu_gallery);
        imageView.setColorFilter(ReaderViewUtils.contentColor(((Number) this.backgroundColor.getValue()).intValue()));
        frameLayout3.addView(imageView);
        linearLayout3.addView(frameLayout3);
        linearLayout2.addView(linearLayout3);
        View view2 = new View(context);
        view2.setLayoutParams(new LinearLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 16)));
        linearLayout2.addView(view2);
        // Second panel row: the font and spacing groups split its width equally with weight 1
        // each; the spacing group also has a 14 dp start margin.
        LinearLayout linearLayout4 = new LinearLayout(context);
        linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 44)));
        linearLayout4.setOrientation(0);
        LinearLayout linearLayout5 = new LinearLayout(context);
        linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        GradientDrawable gradientDrawable5 = new GradientDrawable();
        gradientDrawable5.setColor(ReaderViewUtils.panelColor(((Number) this.backgroundColor.getValue()).intValue()));
        gradientDrawable5.setCornerRadius(8.0f * density);
        linearLayout5.setBackground(gradientDrawable5);
        linearLayout5.setGravity(16);
        linearLayout5.setOrientation(0);
        linearLayout5.setPadding(ReaderViewUtils.dp(density, 12), 0, ReaderViewUtils.dp(density, 12), 0);
        this.fontRow.setValue(linearLayout5);
        // One text colour, derived from the background once, is shared by all labels in the font
        // and spacing groups.
        int textColor = ReaderViewUtils.contentColor(((Number) this.backgroundColor.getValue()).intValue());
        TextView textView6 = new TextView(context);
        textView6.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        // The font size is shown truncated to an integer, for example 18.7 shows as "18".
        textView6.setText(String.valueOf((int) ((Number) this.fontSize.getValue()).floatValue()));
        textView6.setTextSize(16.0f);
        textView6.setTextColor(textColor);
        textView6.setGravity(17);
        TextView textView7 = new TextView(context);
        textView7.setLayoutParams(new LinearLayout.LayoutParams(ReaderViewUtils.dp(density, 36), -1));
        textView7.setText("A-");
        textView7.setTextSize(16.0f);
        textView7.setTextColor(textColor);
        textView7.setGravity(17);
        // A- and A+ use the same handler class with the same holders and the size label to
        // refresh. The two differ only in the last argument: 0 here and 1 for A+.
        textView7.setOnClickListener(new FontSizeClickHandler(textView6, context, this.fontSize, this.typePageRef, this.backgroundColor, this.pageMode, 0));
        TextView textView8 = new TextView(context);
        textView8.setLayoutParams(new LinearLayout.LayoutParams(ReaderViewUtils.dp(density, 36), -1));
        textView8.setText("A+");
        textView8.setTextSize(16.0f);
        textView8.setTextColor(textColor);
        textView8.setGravity(17);
        textView8.setOnClickListener(new FontSizeClickHandler(textView6, context, this.fontSize, this.typePageRef, this.backgroundColor, this.pageMode, 1));
        linearLayout5.addView(textView7);
        linearLayout5.addView(textView6);
        linearLayout5.addView(textView8);
        LinearLayout linearLayout6 = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(0, -1, 1.0f);
        layoutParams8.setMarginStart(ReaderViewUtils.dp(density, 14));
        linearLayout6.setLayoutParams(layoutParams8);
        GradientDrawable gradientDrawable6 = new GradientDrawable();
        gradientDrawable6.setColor(ReaderViewUtils.panelColor(((Number) this.backgroundColor.getValue()).intValue()));
        gradientDrawable6.setCornerRadius(8.0f * density);
        linearLayout6.setBackground(gradientDrawable6);
        linearLayout6.setGravity(16);
        linearLayout6.setOrientation(0);
        linearLayout6.setPadding(ReaderViewUtils.dp(density, 16), 0, ReaderViewUtils.dp(density, 16), 0);
        this.spacingRow.setValue(linearLayout6);
        TextView textView9 = new TextView(context);
        textView9.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        textView9.setText("行距");
        textView9.setTextSize(16.0f);
        textView9.setTextColor(textColor);
        TextView textView10 = new TextView(context);
        textView10.setLayoutParams(new LinearLayout.LayoutParams(ReaderViewUtils.dp(density, 32), -1));
        textView10.setText("+");
        textView10.setTextSize(20.0f);
        textView10.setTextColor(textColor);
        textView10.setGravity(17);
        // Line spacing plus and minus share StepClickHandler; they differ only in the last
        // argument, 2 for "+" and 3 for "-".
        textView10.setOnClickListener(new StepClickHandler(this.lineSpacing, this.typePageRef, 2));
        TextView textView11 = new TextView(context);
        textView11.setLayoutParams(new LinearLayout.LayoutParams(ReaderViewUtils.dp(density, 32), -1));
        textView11.setText("-");
        textView11.setTextSize(20.0f);
        textView11.setTextColor(textColor);
        textView11.setGravity(17);
        textView11.setOnClickListener(new StepClickHandler(this.lineSpacing, this.typePageRef, 3));
        linearLayout6.addView(textView9);
        linearLayout6.addView(textView10);
        linearLayout6.addView(textView11);
        // Reads back the rows just stored in fontRow and spacingRow, so those setValue calls must
        // stay ahead of this step.
        linearLayout4.addView((LinearLayout) this.fontRow.getValue());
        linearLayout4.addView((LinearLayout) this.spacingRow.getValue());
        linearLayout2.addView(linearLayout4);
        View view3 = new View(context);
        view3.setLayoutParams(new LinearLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 24)));
        linearLayout2.addView(view3);
        LinearLayout linearLayout7 = new LinearLayout(context);
        linearLayout7.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout7.setOrientation(0);
        linearLayout7.setGravity(17);
        this.colorRow.setValue(linearLayout7);
        // Builds one 34 dp colour chip per listed value, in list order, each with a 14 dp end
        // margin.
        Iterator it = CollectionUtils.listOf(new Integer[]{-921103, -527896, -2831440, -3820655, -10072246}).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            int chipSize = ReaderViewUtils.dp(density, 34);
            FrameLayout frameLayout4 = new FrameLayout(context);
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(chipSize, chipSize);
            layoutParams9.setMarginEnd(ReaderViewUtils.dp(density, 14));
            frameLayout4.setLayoutParams(layoutParams9);
            // The chip's colour int is kept as its tag, and its check mark starts INVISIBLE (4).
            frameLayout4.setTag(Integer.valueOf(intValue));
            // Every chip's handler gets its own colour plus all holders for the views whose
            // colours depend on the background.
            ColorClickHandler colorClickHandler = new ColorClickHandler(intValue, this.context, this.backgroundColor, this.fontSize, this.pageMode, this.typePageRef, this.topBarRef, this.settingsPanelRef, this.fontRow, this.spacingRow, this.brightnessRow, this.colorRow, this.themeRow, 1);
            frameLayout4.setOnClickListener(colorClickHandler);
            GradientDrawable gradientDrawable7 = new GradientDrawable();
            gradientDrawable7.setShape(1);
            gradientDrawable7.setColor(intValue);
            View view4 = new View(context);
            view4.setLayoutParams(new FrameLayout.LayoutParams(chipSize, chipSize));
            view4.setBackground(gradientDrawable7);
            TextView textView12 = new TextView(context);
            FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams10.gravity = 17;
            textView12.setLayoutParams(layoutParams10);
            textView12.setText("✓");
            textView12.setTextSize(14.0f);
            // Only the chip for -10072246 gets a -1 (all bits set) check mark; every other chip
            // gets -16777216.
            textView12.setTextColor(intValue == -10072246 ? -1 : -16777216);
            textView12.setVisibility(4);
            textView12.setGravity(17);
            frameLayout4.addView(view4);
            frameLayout4.addView(textView12);
            linearLayout7.addView(frameLayout4);
        }
        linearLayout2.addView(linearLayout7);
        // Runs only after every chip is in colorRow, so it sees the full row when given the
        // current background colour.
        ReaderViewUtils.updateColorSelection(this.colorRow, this.context, ((Number) this.backgroundColor.getValue()).intValue());
        View view5 = new View(context);
        view5.setLayoutParams(new LinearLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 24)));
        linearLayout2.addView(view5);
        LinearLayout linearLayout8 = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams11.bottomMargin = ReaderViewUtils.dp(density, 4);
        linearLayout8.setLayoutParams(layoutParams11);
        linearLayout8.setOrientation(0);
        linearLayout8.setGravity(17);
        this.themeRow.setValue(linearLayout8);
        // Five page-mode chips, each pairing a label with the mode int it stores and hands to its
        // click handler.
        List list = CollectionUtils.listOf(new ValuePair[]{new ValuePair("平移", 4), new ValuePair("覆盖", 3), new ValuePair("仿真", 2), new ValuePair("滚动", 5), new ValuePair("曲面", 7)});
        // The chip background is computed once from the current background colour and shared by
        // all five chips.
        int chipColor = ReaderViewUtils.chipColor(((Number) this.backgroundColor.getValue()).intValue());
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            ValuePair pair = (ValuePair) it2.next();
            String label = (String) pair.first;
            int mode = ((Number) pair.second).intValue();
            TextView textView13 = new TextView(context);
            LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ReaderViewUtils.dp(density, 50), ReaderViewUtils.dp(density, 34));
            layoutParams12.setMarginEnd(ReaderViewUtils.dp(density, 10));
            textView13.setLayoutParams(layoutParams12);
            textView13.setPadding(ReaderViewUtils.dp(density, 2), 0, ReaderViewUtils.dp(density, 2), 0);
            textView13.setGravity(17);
            textView13.setText(label);
            textView13.setTextSize(12.0f);
            textView13.setTextColor(-9542054);
            // The mode int is stored as the tag, alongside the label text.
            textView13.setTag(Integer.valueOf(mode));
            GradientDrawable gradientDrawable8 = new GradientDrawable();
            gradientDrawable8.setColor(chipColor);
            float f2 = density * 17.0f;
            // A corner radius of 17 dp is half the 34 dp chip height, which rounds the chip ends
            // fully.
            gradientDrawable8.setCornerRadius(f2);
            textView13.setBackground(gradientDrawable8);
            PageModeClickHandler pageModeClickHandler = new PageModeClickHandler(mode, context, this.pageMode, this.fontSize, this.backgroundColor, this.typePageRef, this.context, this.themeRow, 0);
            textView13.setOnClickListener(pageModeClickHandler);
            linearLayout8.addView(textView13);
        }
        linearLayout2.addView(linearLayout8);
        // As with the colour row, this runs after all chips are added, passing the current page
        // mode.
        ReaderViewUtils.updatePageModeSelection(this.context, this.themeRow, this.backgroundColor, ((Number) this.pageMode.getValue()).intValue());
        frameLayout2.addView(linearLayout2);
        frameLayout.addView(frameLayout2);
        this.settingsPanelRef.setValue(frameLayout2);
        // The page layer is added to the root before the drawer, so the drawer is the root's
        // second child.
        rootView.addView(frameLayout);
        LinearLayout linearLayout10 = new LinearLayout(context);
        // The catalog drawer is 300 dp wide. Gravity 8388613 is END, which places it at the right
        // edge in left-to-right layouts.
        GravityLayoutParams drawerParams = new GravityLayoutParams(ReaderViewUtils.dp(density, 300));
        drawerParams.gravity = 8388613;
        linearLayout10.setLayoutParams(drawerParams);
        linearLayout10.setOrientation(1);
        int bgColor = ((Number) this.backgroundColor.getValue()).intValue();
        // Extracts the 8-bit channels of the ARGB colour. For example, 0xFFC8C8C8 gives red, green
        // and blue of 200 each.
        int red = (bgColor >> 16) & 255;
        int green = (bgColor >> 8) & 255;
        int blue = bgColor & 255;
        // Darken light backgrounds and lighten dark ones for the catalog drawer.
        boolean isLight = (((double) ((float) red)) * 0.299d) + (((double) ((float) green)) * 0.587d) + (((double) ((float) blue)) * 0.114d) > 140.0d;
        // The test uses luma weights of 0.299, 0.587 and 0.114. A grey of 200, 200, 200 scores
        // 200, which is above 140, so each channel becomes (int)(200 * 0.82) = 164. Pure red, 255,
        // 0, 0, scores 76.2 and takes the else branch, where 255 * 1.25 = 318 is capped at 255.
        if (isLight) {
            linearLayout10.setBackgroundColor(Color.rgb((int) (((float) red) * 0.82f), (int) (((float) green) * 0.82f), (int) (((float) blue) * 0.82f)));
        } else {
            linearLayout10.setBackgroundColor(Color.rgb(Math.min(255, (int) (((float) red) * 1.25f)), Math.min(255, (int) (((float) green) * 1.25f)), Math.min(255, (int) (((float) blue) * 1.25f))));
        }
        TextView textView17 = new TextView(context);
        // A 56 dp header whose text colour and background both derive from the current background
        // colour.
        textView17.setLayoutParams(new LinearLayout.LayoutParams(-1, ReaderViewUtils.dp(density, 56)));
        textView17.setText("目录");
        textView17.setTextSize(20.0f);
        textView17.setTextColor(ReaderViewUtils.contentColor(((Number) this.backgroundColor.getValue()).intValue()));
        textView17.setGravity(16);
        textView17.setPadding(ReaderViewUtils.dp(density, 20), 0, 0, 0);
        textView17.setBackgroundColor(ReaderViewUtils.panelColor(((Number) this.backgroundColor.getValue()).intValue()));
        textView17.setTypeface(Typeface.DEFAULT_BOLD, 1);
        linearLayout10.addView(textView17);
        ListView listView = new ListView(context);
        // The list fills the rest of the drawer's height under the header, with 1 px dividers.
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        listView.setDivider(new ColorDrawable(-2042431));
        listView.setDividerHeight(1);
        linearLayout10.addView(listView);
        rootView.addView(linearLayout10);
        // The returned root is the same object already stored in rootViewRef.
        return rootView;
    }
}

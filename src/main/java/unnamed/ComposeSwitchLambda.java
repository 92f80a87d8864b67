/*
 * Captures up to three values and a changed mask; when invoked with a Composer and an Integer, it
 * casts the values to the types its kind needs and calls one of twenty composables. Cases 0, 2, 4
 * to 8, 10, 11, 14, 17, 18 and the default call library helpers, pass this.changed, the Composer
 * and the unboxed flags, and return whatever the helper returns. Cases 1, 3, 9, 12, 13, 15 and 16
 * call app composables, never read the flags argument, pass updateChangedFlags(changed | 1)
 * instead and return UnitResult.INSTANCE. Fields are never reassigned, so repeated calls rebuild
 * the same call.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import com.priratra.chengziqipao.AdManager;

import java.util.List;

// Each kind forwards the captured values to a different composable call.
public final class ComposeSwitchLambda implements SuspendFunction2
{
    /**
     * Chooses the case in invoke; any value above 18, and any negative value, reaches the
     * TimePickerDialogKt.g default.
     */
    public final int kind;
    /**
     * The three slots are typed Object and only cast inside invoke, so a kind that does not match
     * the stored types fails with ClassCastException when invoked, not when built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Captured at construction; library cases pass it unchanged, and app cases set bit 0 and pass
     * it through updateChangedFlags.
     */
    public final int changed;

    /**
     * Always sets kind 10; it takes third before second, the same order in which case 10 passes
     * them to MenuDefaults.a.
     */
    public ComposeSwitchLambda(MenuDefaults first, SuspendFunction2 third, SuspendFunction2 second, int changed) {
        this.kind = 10;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * The general constructors differ only in parameter order and type, and each argument is
     * stored by name, so which overload a call resolves to decides which slot gets which value.
     */
    public ComposeSwitchLambda(SuspendFunction2 third, Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    public ComposeSwitchLambda(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        // Copied into a local for the app cases; library cases read this.changed, which holds the
        // same value.
        int changed = this.changed;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 0: {
                OffsetProvider offsetProvider = (OffsetProvider) first;
                Alignment alignment = (Alignment) second;
                SuspendFunction2 content = (SuspendFunction2) third;
                Composer composer = (Composer) composerObj;
                // Every library case unboxes the flags this way and throws if flagsObj is null or
                // not an Integer.
                int intValue = (Integer) flagsObj;
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, content, this.changed, composer, intValue);
            }
            case 1: {
                TabType tabType = (TabType) first;
                List list = (List) second;
                ActionCallback actionCallback = (ActionCallback) third;
                Composer composer = (Composer) composerObj;
                // The app call's own result is dropped and UnitResult.INSTANCE is returned in its
                // place; the same holds for every app case.
                AppScaffoldKt.AppScaffold(tabType, list, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 2: {
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) first;
                ContextMenuData contextMenuData = (ContextMenuData) second;
                SuspendFunction2 content = (SuspendFunction2) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                return BasicTextContextMenuProviderKt.f(providableCompositionLocal, contextMenuData, content, this.changed, composer, intValue);
            }
            case 3: {
                String str = (String) first;
                ActionCallback actionCallback = (ActionCallback) second;
                BookstoreMetrics bookstoreMetrics = (BookstoreMetrics) third;
                Composer composer = (Composer) composerObj;
                BookstoreScreenKt.categoryTabs(str, actionCallback, bookstoreMetrics, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                String str = (String) second;
                ActionCallback actionCallback = (ActionCallback) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                return CanvasKt.a(modifier, str, actionCallback, this.changed, composer, intValue);
            }
            case 5: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) first;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // Only first is cast here; second and third go through as plain Object.
                return ComposableLambdaImpl.l(composableLambdaImpl, this.second, this.third, this.changed, composer, intValue);
            }
            case 6: {
                Modifier modifier = (Modifier) first;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) second;
                SuspendFunction2 content = (SuspendFunction2) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                return CoreTextFieldKt.n(modifier, textFieldSelectionManager, content, this.changed, composer, intValue);
            }
            case 7: {
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) first;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) second;
                ComposeAction composeAction = (ComposeAction) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                return DefaultTextContextMenuDropdownProvider_androidKt.d(textContextMenuSession, textContextMenuDataProvider, composeAction, this.changed, composer,
                        intValue);
            }
            case 8: {
                View view = (View) first;
                Density density = (Density) second;
                ComposeAction composeAction = (ComposeAction) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                return ExposedDropdownMenu_androidKt.c(view, density, composeAction, this.changed, composer, intValue);
            }
            case 9: {
                LoadState loadState = (LoadState) first;
                LoadOptions loadOptions = (LoadOptions) second;
                ActionCallback actionCallback = (ActionCallback) third;
                Composer composer = (Composer) composerObj;
                mz0.LoadingContent(loadState, loadOptions, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 10: {
                MenuDefaults menuDefaults = (MenuDefaults) first;
                SuspendFunction2 content = (SuspendFunction2) third;
                SuspendFunction2 content2 = (SuspendFunction2) second;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // third is passed before second, matching the order of the MenuDefaults
                // constructor.
                return MenuDefaults.a(menuDefaults, content, content2, this.changed, composer, intValue);
            }
            case 11: {
                SuspendFunction2 content = (SuspendFunction2) third;
                Modifier modifier = (Modifier) first;
                SuspendFunction2 content2 = (SuspendFunction2) second;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // The argument order is not the slot order: third comes first, then first, then
                // second.
                return MenuKt.o(content, modifier, content2, this.changed, composer, intValue);
            }
            case 12: {
                String urlSpec = (String) first;
                ComposeAction urlSpecHandler = (ComposeAction) second;
                ComposeFunction3 content = (ComposeFunction3) third;
                Composer composer = (Composer) composerObj;
                PlatformAndroidKt.WelfareWebView(urlSpec, urlSpecHandler, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 13: {
                ChapterList chapterList = (ChapterList) first;
                AdManager adManager = (AdManager) second;
                ComposeAction composeAction = (ComposeAction) third;
                Composer composer = (Composer) composerObj;
                PreAdScreenKt.PreAdScreen(chapterList, adManager, composeAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 14: {
                RetainedValuesStoreRegistry retainedValuesStoreRegistry = (RetainedValuesStoreRegistry) first;
                SuspendFunction2 content = (SuspendFunction2) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // second is passed uncast between the registry and the content.
                return RetainedValuesStoreRegistry.b(retainedValuesStoreRegistry, this.second, content, this.changed, composer, intValue);
            }
            case 15: {
                BookRepository bookRepository = (BookRepository) first;
                ComposeAction composeAction = (ComposeAction) second;
                ActionCallback actionCallback = (ActionCallback) third;
                Composer composer = (Composer) composerObj;
                SecondaryScreens.SearchScreen(bookRepository, composeAction, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 16: {
                String str3 = (String) first;
                String str4 = (String) second;
                ComposeAction composeAction = (ComposeAction) third;
                Composer composer = (Composer) composerObj;
                SecondaryScreens.textDetailScreen(str3, str4, composeAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            case 17: {
                SuspendFunction2 content = (SuspendFunction2) third;
                SuspendFunction2 content2 = (SuspendFunction2) first;
                PaddingValues paddingValues = (PaddingValues) second;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // Here too third leads, followed by first and then second.
                return SegmentedButtonKt.d(content, content2, paddingValues, this.changed, composer, intValue);
            }
            case 18: {
                TextLinkScope textLinkScope = (TextLinkScope) first;
                // second must hold an array of references; a primitive array would fail this cast.
                Object[] args = (Object[]) second;
                ActionCallback actionCallback = (ActionCallback) third;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                return TextLinkScope.h(textLinkScope, args, actionCallback, this.changed, composer, intValue);
            }
            default: {
                SuspendFunction2 content = (SuspendFunction2) third;
                SuspendFunction2 content2 = (SuspendFunction2) first;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) second;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) flagsObj;
                // The default uses the same third, first, second order as cases 11 and 17.
                return TimePickerDialogKt.g(content, content2, composeFunction3, this.changed, composer, intValue);
            }
        }
    }
}

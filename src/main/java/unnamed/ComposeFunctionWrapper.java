/*
 * Packs up to five captured values and an integer kind into one two-argument callback that
 * receives a Composer and an Integer. invoke picks a date picker, date range picker, list item,
 * theme, text context menu, search bar or time picker dialog helper by kind. It casts the five
 * slots to that helper's parameter types in the order it wants and appends the composer and the
 * Integer. The typed constructors fix the kind and slot layout for kinds 2, 5, 6 and 8, while the
 * generic one takes the kind from its last argument; every field is final.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import java.util.List;

public final class ComposeFunctionWrapper implements Function2 {
    /**
     * Selects the helper in invoke: 0 to 7 have their own branches, and any other value reaches
     * the default, which the first constructor uses by setting 8.
     */
    public final int kind;
    /**
     * Slot numbers give storage positions, not call order; each branch of invoke casts and places
     * them differently, so a slot's type depends on kind.
     */
    public final Object slot2;
    public final Object slot3;
    public final Object slot5;
    public final Object slot4;
    public final Object slot1;

    /**
     * Builds kind 8: the ClickHandler goes in slot5 and is passed second to the time picker dialog
     * helper, after slot1 and before slot2, slot3 and slot4.
     */
    public ComposeFunctionWrapper(Function2 function2, ClickHandler clickAction, Function2 function23, Function2 function24, Function2 function25) {
        this.kind = 8;
        this.slot1 = function2;
        this.slot5 = clickAction;
        this.slot2 = function23;
        this.slot3 = function24;
        this.slot4 = function25;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Object composableLambda2 = this.slot4;
        Object focusRequester = this.slot3;
        Object datePickerFormatter = this.slot2;
        Object slot5 = this.slot5;
        Object companion = this.slot1;
        // A slot holding the wrong type for the chosen kind fails with ClassCastException at the
        // cast, before the helper runs.
        switch (i) {
            case 0:
                return DatePickerKt.O((Function2) companion, (Function2) datePickerFormatter, (Function2) focusRequester, (DatePickerColors) slot5, (TextStyle) composableLambda2, (Composer) composer, (Integer) changed);
            case 1:
                return DatePickerKt.U((DatePickerState) companion, (CalendarModel) datePickerFormatter, (DatePickerFormatter) focusRequester, (DatePickerColors) slot5, (FocusRequester) composableLambda2, (Composer) composer, (Integer) changed);
            case 2:
                return DateRangePickerKt.v((DatePickerFormatter) companion, (CalendarMonth) datePickerFormatter, (CalendarModel) focusRequester, (List) composableLambda2, (DatePickerColors) slot5, (Composer) composer, (Integer) changed);
            case 3:
                return DateRangePickerKt.y((DateRangePickerState) companion, (CalendarModel) datePickerFormatter, (DatePickerFormatter) focusRequester, (DatePickerColors) slot5, (FocusRequester) composableLambda2, (Composer) composer, (Integer) changed);
            case 4:
                return ListItemKt.j((Function2) companion, (Function2) datePickerFormatter, (Function2) focusRequester, (Function2) slot5, (Function2) composableLambda2, (Composer) composer, (Integer) changed);
            case 5:
                // The theme branch passes slot1, the content lambda, last, after the four scheme,
                // shape and typography values.
                return MaterialThemeKt.a((ColorScheme) datePickerFormatter, (MotionScheme) focusRequester, (Shapes) slot5, (Typography) composableLambda2, (Function2) companion, (Composer) composer, (Integer) changed);
            case 6:
                return PlatformDefaultTextContextMenuProviders_androidKt.e((Modifier) datePickerFormatter, (MutableState) focusRequester, (Function2) companion, (BasicTextContextMenuProvider) slot5, (Function0) composableLambda2, (Composer) composer, (Integer) changed);
            case 7:
                return SearchBarKt.O((Shape) companion, (SearchBarState) datePickerFormatter, (Dp) focusRequester, (SearchBarColors) slot5, (ClickHandler) composableLambda2, (Composer) composer, (Integer) changed);
            default:
                return TimePickerDialogKt.f((Function2) companion, (ClickHandler) slot5, (Function2) datePickerFormatter, (Function2) focusRequester, (Function2) composableLambda2, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Builds kind 5 with content in slot1, matching the theme branch's last argument.
     */
    public ComposeFunctionWrapper(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography, Function2 content) {
        this.kind = 5;
        this.slot2 = colorScheme;
        this.slot3 = motionScheme;
        this.slot5 = shapes;
        this.slot4 = typography;
        this.slot1 = content;
    }

    /**
     * Builds kind 2; the date range branch passes selectedDates from slot4 before colors from
     * slot5.
     */
    public ComposeFunctionWrapper(DatePickerFormatter formatter, CalendarMonth month, CalendarModel calendarModel, List selectedDates, DatePickerColors colors) {
        this.kind = 2;
        this.slot1 = formatter;
        this.slot2 = month;
        this.slot3 = calendarModel;
        this.slot4 = selectedDates;
        this.slot5 = colors;
    }

    /**
     * Builds kind 6 for the text context menu branch; menuElementSorting is stored in slot4 and
     * passed fifth, after content, which goes third.
     */
    public ComposeFunctionWrapper(Modifier modifier, MutableState state, Function2 content, BasicTextContextMenuProvider textContextMenuProvider, Function0 menuElementSorting) {
        this.kind = 6;
        this.slot2 = modifier;
        this.slot3 = state;
        this.slot1 = content;
        this.slot5 = textContextMenuProvider;
        this.slot4 = menuElementSorting;
    }

    /**
     * Generic form: the fourth argument lands in slot5 and the fifth in slot4, so callers must
     * order values to match the branch of the kind they pass.
     */
    public ComposeFunctionWrapper(Object first, Object second, Object third, Object fourth, Object fifth, int i) {
        this.kind = i;
        this.slot1 = first;
        this.slot2 = second;
        this.slot3 = third;
        this.slot5 = fourth;
        this.slot4 = fifth;
    }
}

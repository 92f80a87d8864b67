/*
 * Builds lazy-list content for a date picker: invoke receives the LazyListScope and passes it,
 * with captured state, to one of two library functions. Variant 0 comes from the constructor
 * taking a FocusManager and forwards to DatePickerKt.e0. Variant 1 comes from the constructor
 * taking a second Long and a List and forwards to DateRangePickerKt.a. The secondary and tertiary
 * fields are shared Object slots whose types depend on the variant, and the invoke branches cast
 * them back.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.ui.focus.FocusManager;

import java.util.List;

public final class DatePickerContent implements Function1 {
    /**
     * Set only by the constructors: 0 for the first constructor and 1 for the second.
     */
    public final int variant;

    public final CalendarModel calendarModel;
    public final DatePickerColors colors;
    public final DatePickerFormatter formatter;
    public final CalendarDate initialDate;
    /**
     * Holds a Function0 in variant 0 or a List in variant 1.
     */
    public final Object tertiary;
    public final LazyListState listState;
    public final DatePickerStateHolder stateHolder;
    public final SelectableDates selectableDates;
    public final CalendarMonth displayedMonth;
    /**
     * Nullable. It is the first of the two Long arguments in variant 1.
     */
    public final Long selectedDate;
    public final Function1 onSelect;
    /**
     * Holds a FocusManager in variant 0 or a second Long in variant 1. Casting a null Long back
     * succeeds.
     */
    public final Object secondary;


    /**
     * Assigns all twelve fields, with the FocusManager going to secondary and composeAction to
     * tertiary.
     */
    public DatePickerContent(Function0 composeAction, final Function1 onSelect, final DatePickerStateHolder stateHolder, final LazyListState lazyListState, final DatePickerColors datePickerColors, final DatePickerFormatter datePickerFormatter, final SelectableDates selectableDates, final CalendarDate calendarDate, final CalendarModel calendarModel, final CalendarMonth calendarMonth, final FocusManager focusManager, final Long l) {
        this.variant = 0;
        this.stateHolder = stateHolder;
        this.calendarModel = calendarModel;
        this.displayedMonth = calendarMonth;
        this.onSelect = onSelect;
        this.initialDate = calendarDate;
        this.selectedDate = l;
        this.formatter = datePickerFormatter;
        this.selectableDates = selectableDates;
        this.colors = datePickerColors;
        this.listState = lazyListState;
        this.secondary = focusManager;
        this.tertiary = composeAction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) obj;
                // The argument order differs from the constructor order, so a new field must be
                // placed here by position rather than by declaration.
                return DatePickerKt.e0(this.stateHolder, this.calendarModel, this.displayedMonth, this.onSelect, this.initialDate, this.selectedDate, this.formatter, this.selectableDates, this.colors, this.listState, (FocusManager) this.secondary, (Function0) this.tertiary, lazyListScope);
            default:
                // Uses selectedDate and secondary as the two Long arguments, followed by onSelect,
                // and passes the incoming scope last.
                return DateRangePickerKt.a(this.stateHolder, this.calendarModel, this.displayedMonth, this.selectedDate, (Long) this.secondary, this.onSelect, this.initialDate, this.formatter, this.selectableDates, this.colors, this.listState, (List) this.tertiary, (LazyListScope) obj);
        }
    }

    /**
     * l goes to selectedDate and l2 goes to secondary. Every field is set, so invoke never reads
     * an unassigned slot.
     */
    public DatePickerContent(DatePickerStateHolder datePickerStateHolder, CalendarModel calendarModel, CalendarMonth calendarMonth, Long l, Long l2, Function1 onSelect, CalendarDate calendarDate, DatePickerFormatter datePickerFormatter,
                             SelectableDates selectableDates, DatePickerColors datePickerColors, LazyListState lazyListState, List list) {
        this.variant = 1;
        this.stateHolder = datePickerStateHolder;
        this.calendarModel = calendarModel;
        this.displayedMonth = calendarMonth;
        this.selectedDate = l;
        this.secondary = l2;
        this.onSelect = onSelect;
        this.initialDate = calendarDate;
        this.formatter = datePickerFormatter;
        this.selectableDates = selectableDates;
        this.colors = datePickerColors;
        this.listState = lazyListState;
        this.tertiary = list;
    }
}

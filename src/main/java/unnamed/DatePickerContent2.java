/*
 * Captures the state, calendar model, formatter, colors, focus manager and callbacks that a date
 * picker body needs, and exposes them as a two-argument function that is called with a Composer
 * and an Integer. invoke() only unboxes those two arguments and forwards everything, in a fixed
 * order, to DatePickerKt.C, returning whatever that call returns.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusManager;

public final class DatePickerContent2 implements Function2 {
    public final LazyListState lazyListState;
    public final DatePickerStateHolder stateHolder;
    public final CalendarModel calendarModel;
    public final CalendarMonth calendarMonth;
    public final Function1 callback;
    public final CalendarDate calendarDate;
    public final Long dateMillis;
    public final DatePickerFormatter formatter;
    public final SelectableDates selectableDates;
    public final DatePickerColors colors;
    public final FocusManager focusManager;
    public final Function0 action;

    /**
     * The parameter order differs from both the field order and the order passed to
     * DatePickerKt.C: the Function0 comes first and the Long comes last, so callers must follow
     * this signature and not the field list. The Long is boxed and is stored as given, null
     * included.
     */
    public DatePickerContent2(Function0 composeAction, Function1 actionCallback, DatePickerStateHolder datePickerStateHolder, LazyListState lazyListState, DatePickerColors datePickerColors, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, CalendarDate calendarDate, CalendarModel calendarModel, CalendarMonth calendarMonth, FocusManager focusManager, Long l) {
        this.lazyListState = lazyListState;
        this.stateHolder = datePickerStateHolder;
        this.calendarModel = calendarModel;
        this.calendarMonth = calendarMonth;
        this.callback = actionCallback;
        this.calendarDate = calendarDate;
        this.dateMillis = l;
        this.formatter = datePickerFormatter;
        this.selectableDates = selectableDates;
        this.colors = datePickerColors;
        this.focusManager = focusManager;
        this.action = composeAction;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, because a null throws NullPointerException on unboxing
        // before C is reached.
        return DatePickerKt.C(this.lazyListState, this.stateHolder, this.calendarModel, this.calendarMonth, this.callback, this.calendarDate, this.dateMillis, this.formatter, this.selectableDates, this.colors, this.focusManager, this.action, (Composer) obj, ((Integer) obj2).intValue());
    }
}

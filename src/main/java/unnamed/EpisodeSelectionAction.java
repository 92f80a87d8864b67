/*
 * Deferred action whose behaviour is fixed by the constructor that built it. Kind 0 passes the
 * stored dates, an IntRange, index, SelectableDates and Locale to a private function of
 * DateRangePickerKt through PrivateMembersKt.callPrivateStatic and returns its result. Kind 1
 * hands book, list and index to a supplied callback, or, when none is given, launches a coroutine
 * in the stored scope that runs EpisodeSourceLoader2.load; it then returns Unit without waiting.
 */
package unnamed;

import androidx.compose.material3.SelectableDates;

import com.priratra.chengziqipao.BookSummary;
import com.priratra.chengziqipao.Episode;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class EpisodeSelectionAction implements Function0<Object> {
    public final int kind;
    /**
     * Slots first to sixth change meaning with kind; this one holds the start date for kind 0 and
     * the optional callback for kind 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * An IntRange for kind 0, the CoroutineScope used by launch for kind 1.
     */
    public final Object fourth;
    public final int index;
    public final Object fifth;
    public final Object sixth;

    public EpisodeSelectionAction(Long startDate, Long endDate, Long displayedDate, IntRange datePickerStateHolder, int index, SelectableDates selectableDates, Locale locale) {
        this.kind = 0;
        this.first = startDate;
        this.second = endDate;
        this.third = displayedDate;
        this.fourth = datePickerStateHolder;
        this.index = index;
        this.fifth = selectableDates;
        this.sixth = locale;
    }

    /**
     * The callback may be null; only then are the scope, contentLambda and episode used.
     */
    public EpisodeSelectionAction(Function3 composeFunction3, BookSummary bookSummary, List list, int index, CoroutineScope coroutineScope2, Function4 contentLambda, Episode episode) {
        this.kind = 1;
        this.first = composeFunction3;
        this.second = bookSummary;
        this.third = list;
        this.index = index;
        this.fourth = coroutineScope2;
        this.fifth = contentLambda;
        this.sixth = episode;
    }

    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Date arguments may be null because they are boxed Longs. index and the other
                // values are passed as stored.
                // R8's DateRangePickerKt.n: the private state factory lambda of rememberDateRangePickerState.
                return PrivateMembersKt.callPrivateStatic("androidx.compose.material3.DateRangePickerKt", "rememberDateRangePickerState_IlFM19s$lambda$0$0", (Long) this.first, (Long) this.second, (Long) this.third, (IntRange) this.fourth, this.index, (SelectableDates) this.fifth, (Locale) this.sixth);
            default:
                Function3 composeFunction3 = (Function3) this.first;
                BookSummary bookSummary = (BookSummary) this.second;
                List list = (List) this.third;
                Episode episode = (Episode) this.sixth;
                // Use the supplied callback if there is one, otherwise load the episode in the scope.
                if (composeFunction3 != null) {
                    // Its result is discarded; invoke still returns Unit.
                    composeFunction3.invoke(bookSummary, list, Integer.valueOf(this.index));
                } else {
                    EpisodeSourceLoader2 loader = new EpisodeSourceLoader2((Function4) this.fifth, bookSummary, list, this.index, episode);
                    // launch returns at once and its Job is not kept, so the load can be cancelled
                    // only through the scope.
                    BuildersKt.launch((CoroutineScope) this.fourth, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> loader.load((Continuation) completion));
                }
                return unit;
        }
    }
}

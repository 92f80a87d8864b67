package unnamed;

import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;

import com.priratra.chengziqipao.BookSummary;
import com.priratra.chengziqipao.Episode;

import java.util.List;
import java.util.Locale;

/**
 * Kind 0 builds date-range picker state. Kind 1 handles an episode selection. The fourth to sixth
 * fields hold different types for each.
 */
public final class EpisodeSelectionAction implements ComposeAction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int index;
    public final Object fifth;
    public final Object sixth;

    public EpisodeSelectionAction(Long startDate, Long endDate, Long displayedDate, DatePickerStateHolder datePickerStateHolder, int index, SelectableDates selectableDates, Locale locale) {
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
     * Unlike the date constructor, fourth holds the coroutine scope and fifth the content lambda.
     */
    public EpisodeSelectionAction(ComposeFunction3 composeFunction3, BookSummary bookSummary, List list, int index, CoroutineScope2 coroutineScope2, ContentLambda3Alt contentLambda, Episode episode) {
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
        tr2 unit = tr2.a;
        switch (kind) {
            case 0:
                // Date arguments may be null because they are boxed Longs. index and the other
                // values are passed as stored.
                return DateRangePickerKt.n((Long) this.first, (Long) this.second, (Long) this.third, (DatePickerStateHolder) this.fourth, this.index, (SelectableDates) this.fifth, (Locale) this.sixth);
            default:
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.first;
                BookSummary bookSummary = (BookSummary) this.second;
                List list = (List) this.third;
                Episode episode = (Episode) this.sixth;
                // Use the supplied callback if there is one, otherwise load the episode in the scope.
                if (composeFunction3 != null) {
                    composeFunction3.invoke(bookSummary, list, Integer.valueOf(this.index));
                } else {
                    // The loader gets the same book, list and index that the callback would have
                    // received, plus the episode.
                    ub1.V((CoroutineScope2) this.fourth, null, null, new EpisodeSourceLoader2((ContentLambda3Alt) this.fifth, bookSummary, list, this.index, episode, null), 3);
                }
                return unit;
        }
    }
}

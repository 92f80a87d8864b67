/*
 * Defers one of four PagerKt calls, each given the stored pager state and coroutine scope, and
 * returns its boolean result boxed as the function's Object value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;

public final class PagerPredicateFunction implements Function0 {
    public final int kind;
    public final PagerState pagerState;
    public final CoroutineScope predicate;

    /**
     * Kinds 0, 1 and 2 select b, e and d; any other value selects g. The predicate field holds the
     * coroutine scope.
     */
    public PagerPredicateFunction(PagerState pagerState, CoroutineScope coroutineScope2, int i) {
        this.kind = i;
        this.pagerState = pagerState;
        this.predicate = coroutineScope2;
    }

    @Override
    public final Object invoke() {
        boolean predicate;
        switch (kind) {
            case 0: {
                predicate = PagerKt.b(this.pagerState, this.predicate);
                break;
            }
            case 1: {
                predicate = PagerKt.e(this.pagerState, this.predicate);
                break;
            }
            case 2: {
                predicate = PagerKt.d(this.pagerState, this.predicate);
                break;
            }
            default: {
                predicate = PagerKt.g(this.pagerState, this.predicate);
                break;
            }
        }
        return predicate;
    }
}

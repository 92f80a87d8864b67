/*
 * Wraps a SearchBarState as a one-argument function whose kind fixes both the expected argument
 * type and the SearchBarKt helper that receives it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

public final class SearchBarCallback implements Function1 {
    public final int kind;
    public final SearchBarState state;

    public SearchBarCallback(SearchBarState searchBarState, int i) {
        this.kind = i;
        this.state = searchBarState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SearchBarKt.P(this.state, (Density) obj);
            // Any kind other than 0, not only 1, expects LayoutCoordinates; a Density passed here
            // fails the cast.
            default:
                return SearchBarKt.S(this.state, (LayoutCoordinates) obj);
        }
    }
}

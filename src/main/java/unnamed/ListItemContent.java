/*
 * Adapts a Compose call, a Composer plus an Integer, to one of two ListItemKt helpers picked by
 * kind, forwarding the captured padding, layout direction, typography token, content and state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.LayoutDirection;

public final class ListItemContent implements Function2 {
    public final int kind;
    public final PaddingValues padding;
    public final LayoutDirection direction;
    public final TypographyKeyTokens tokens;
    public final Function2 content;
    public final State state;

    public ListItemContent(PaddingValues padding, LayoutDirection direction, TypographyKeyTokens tokens, Function2 content, State stateDescription, int n) {
        this.kind = n;
        this.padding = padding;
        this.direction = direction;
        this.tokens = tokens;
        this.content = content;
        this.state = stateDescription;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer)object;
        // Both arguments are cast and unboxed before the switch, so a wrong type or a null second
        // argument fails whatever the kind.
        int n = ((Integer)object2).intValue();
        // Kind 0 calls ListItemKt.P; every other value calls ListItemKt.C with the same arguments.
        switch (kind) {
            default:
                return ListItemKt.C(this.padding, this.direction, this.tokens, this.content, this.state, composer, n);
            case 0:
                return ListItemKt.P(this.padding, this.direction, this.tokens, this.content, this.state, composer, n);
        }
    }
}

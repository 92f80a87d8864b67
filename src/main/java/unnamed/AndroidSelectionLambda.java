/*
 * Captures the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and int flags. The constructor chosen fixes the variant. The three Object fields are
 * shared slots whose meaning depends on the variant, and invoke casts them back.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;

public final class AndroidSelectionLambda implements Function2 {
    /**
     * 0 comes from the ViewConfiguration constructor and 1 from the SearchBarState constructor.
     * Each invoke branch relies on the slot types its constructor stored.
     */
    public final int variant;
    /**
     * Holds a ViewConfiguration in variant 0 or a SearchBarState in variant 1.
     */
    public final Object config;
    public final long ticks;
    public final boolean expanded;
    /**
     * Holds a Modifier in variant 0 or a Function0 in variant 1.
     */
    public final Object inputField;
    /**
     * Holds an OffsetProvider in variant 0 or a Function3 in variant 1.
     */
    public final Object offsetProvider;

    public AndroidSelectionLambda(ViewConfiguration viewConfiguration, long j, boolean z, Modifier modifier, OffsetProvider offsetProvider) {
        this.variant = 0;
        this.config = viewConfiguration;
        this.ticks = j;
        this.expanded = z;
        this.inputField = modifier;
        this.offsetProvider = offsetProvider;
    }

    public AndroidSelectionLambda(boolean z, long j, SearchBarState searchBarState, final Function0 composeAction, Function3 composeFunction3) {
        this.variant = 1;
        this.expanded = z;
        this.ticks = j;
        this.config = searchBarState;
        this.inputField = composeAction;
        this.offsetProvider = composeFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ViewConfiguration viewConfiguration = (ViewConfiguration) this.config;
                Modifier modifier = (Modifier) this.inputField;
                OffsetProvider offsetProvider = (OffsetProvider) this.offsetProvider;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The int argument is passed through as is, and the callee's result is returned
                // directly.
                return AndroidSelectionHandles_androidKt.j(viewConfiguration, this.ticks, this.expanded, modifier, offsetProvider, composer, intValue);
            default:
                SearchBarState searchBarState = (SearchBarState) this.config;
                Function0 composeAction = (Function0) this.inputField;
                Function3 composeFunction3 = (Function3) this.offsetProvider;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same pattern: the captured values plus the incoming Composer and flags, with the
                // callee's result returned.
                return SearchBarKt.D(this.expanded, this.ticks, searchBarState, composeAction, composeFunction3, composer2, intValue2);
        }
    }
}

/*
 * Replays one of two library calls with stored arguments: the OffsetProvider constructor sets kind
 * 0, which goes to LibraryCalls.cursorHandle, and the List constructor sets kind 1, which goes to
 * LibraryCalls.loadingIndicator. The shared source field holds whichever object was given and is
 * cast back in invoke, and because each constructor fixes kind, the cast always matches.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.LoadingIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class CursorHandleComposable implements Function2 {
    public final int kind;
    /**
     * OffsetProvider for kind 0, List for kind 1.
     */
    public final Object source;
    public final Modifier modifier;
    public final long durationMillis;
    public final int contentPadding;
    public final int flags;

    public CursorHandleComposable(OffsetProvider offsetProvider, Modifier modifier, long durationMillis, int contentPadding, int flags) {
        this.kind = 0;
        this.source = offsetProvider;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.contentPadding = contentPadding;
        this.flags = flags;
    }

    public CursorHandleComposable(Modifier modifier, long durationMillis, List list, int contentPadding, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.source = list;
        this.contentPadding = contentPadding;
        this.flags = flags;
    }

    /**
     * Unlike the replay lambdas in this document that rebuild flags from a field, both branches
     * forward the unboxed changed value as it is, next to the stored contentPadding and flags.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                OffsetProvider offsetProvider = (OffsetProvider) this.source;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return LibraryCalls.cursorHandle(offsetProvider, this.modifier, this.durationMillis, this.contentPadding, this.flags, composer, intValue);
            }
            default: {
                List list = (List) this.source;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return LibraryCalls.loadingIndicator(this.modifier, this.durationMillis, list, this.contentPadding, this.flags, composer, intValue);
            }
        }
    }
}

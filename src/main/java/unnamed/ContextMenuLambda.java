/*
 * Defers a call to BasicTextContextMenuProvider.ContextMenu so it can be run as a two-argument
 * lambda that takes the Composer and a boxed changed value.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

public final class ContextMenuLambda implements Function2 {
    public final int kind;
    public final BasicTextContextMenuProvider provider;
    public final Function0 content;
    public final int changedFlags;

    public ContextMenuLambda(BasicTextContextMenuProvider provider, Function0 content, int changedFlags, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int flags = this.changedFlags;
        Function0 content = this.content;
        BasicTextContextMenuProvider provider = this.provider;
        Composer composer0 = (Composer) composer;
        // The unboxing throws NullPointerException if changed is null.
        int changedValue = (Integer) changed;

        // Either branch calls ContextMenu with the stored content and with the stored mask, which
        // has its lowest bit set and is run through updateChangedFlags, then returns Unit.
        switch (kind) {
            case 0: {
                provider.ContextMenu(content, composer0, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                provider.ContextMenu(content, composer0, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

/**
 * Forwards to a BasicTextContextMenuProvider entry point: kind 0 uses b and any other value uses
 * a. The arguments must be a Composer and an Integer, or the casts throw.
 */
public final class ContextMenuLambda implements TwoArgLambda {
    public final int kind;
    public final BasicTextContextMenuProvider provider;
    public final ComposeAction content;
    public final int changedFlags;

    public ContextMenuLambda(BasicTextContextMenuProvider provider, ComposeAction content, int changedFlags, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        // changedFlags is fixed at construction and passed alongside the changed value the caller
        // supplies.
        int flags = this.changedFlags;
        ComposeAction content = this.content;
        BasicTextContextMenuProvider provider = this.provider;
        Composer composer0 = (Composer) composer;
        int changedValue = (Integer) changed;

        switch (kind) {
            case 0: {
                return BasicTextContextMenuProvider.b(
                        provider,
                        content,
                        flags,
                        composer0,
                        changedValue
                );
            }
            default: {
                return BasicTextContextMenuProvider.a(
                        provider,
                        content,
                        flags,
                        composer0,
                        changedValue
                );
            }
        }
    }
}

package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContent;

/**
 * kind 0 goes to GapComposer. Any other kind goes to LinkComposer with the same content, argument,
 * composer and change flags.
 */
public final class MovableContentInvoker implements SuspendFunction2 {
    
    public final int kind;
    public final MovableContent content;
    public final Object arg;

    @Override
    public final Object invoke(final Object a, final Object changed) {
        switch (this.kind) {
            case 0: {
                // a must be a Composer and changed must be an Integer, or the casts throw
                // ClassCastException.
                return GapComposer.a(this.content, this.arg, (Composer)a, (Integer)changed);
            }
            default: {
                return LinkComposer.e(this.content, this.arg, (Composer)a, (Integer)changed);
            }
        }
    }

    public MovableContentInvoker(final MovableContent content, final Object arg, final int kind) {
        super();
        this.kind = kind;
        this.content = content;
        this.arg = arg;
    }
}

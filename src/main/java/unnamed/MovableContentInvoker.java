/*
 * Adapts a MovableContent and its argument to the two-argument call that receives a Composer and
 * an Integer of change flags, always returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;

/**
 * kind 0 is GapComposer's and any other kind LinkComposer's movable content lambda; both run the
 * content with the argument unless the composer can skip.
 */
public final class MovableContentInvoker implements Function2 {
    
    public final int kind;
    public final MovableContent content;
    public final Object arg;

    @Override
    public final Object invoke(final Object a, final Object changed) {
        switch (this.kind) {
            case 0: {
                return invokeContent((Composer) a, (Integer) changed);
            }
            default: {
                return invokeContent((Composer) a, (Integer) changed);
            }
        }
    }

    private Object invokeContent(Composer composer, int changed) {
        // The first argument is false only when the low two bits equal 2, as for changed 2 or 6;
        // values such as 0, 1 or 3 pass true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The content receives 0 as its own changed flags.
            this.content.getContent().invoke(this.arg, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public MovableContentInvoker(final MovableContent content, final Object arg, final int kind) {
        super();
        this.kind = kind;
        this.content = content;
        this.arg = arg;
    }
}

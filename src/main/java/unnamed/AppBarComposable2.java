package unnamed;

import androidx.compose.material3.AppBarColumnKt;
import androidx.compose.material3.AppBarRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class AppBarComposable2 implements js0 {
    public final int kind;
    public final Modifier modifier;
    public final ComposeFunction3 content;
    public final int flags;
    public final ActionCallback horizontalArrangement;
    public final int padding;
    public final int extra;

    /**
     * Both constructors store identical fields and differ only in whether content or modifier
     * comes first.
     */
    public AppBarComposable2(ComposeFunction3 content, Modifier modifier, int flags, ActionCallback actionCallback, int padding, int extra, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.horizontalArrangement = actionCallback;
        this.padding = padding;
        this.extra = extra;
    }

    public AppBarComposable2(Modifier modifier, ComposeFunction3 content, int flags, ActionCallback actionCallback, int padding, int extra, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.horizontalArrangement = actionCallback;
        this.padding = padding;
        this.extra = extra;
    }

    /**
     * Kinds 0 and 1 render through AppBarColumnKt, and kind 2 and above through AppBarRowKt. Every
     * branch passes the stored fields and the incoming changed value unchanged.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ComposeFunction3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                ActionCallback actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Kind 0 uses AppBarColumnKt.a, and kind 1 uses d with the same arguments.
                return AppBarColumnKt.a(content, modifier, flags, actionCallback, padding, extra, composer, intValue);
            }
            case 1: {
                ComposeFunction3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                ActionCallback actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AppBarColumnKt.d(content, modifier, flags, actionCallback, padding, extra, composer, intValue);
            }
            case 2: {
                ComposeFunction3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                ActionCallback actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Kind 2 uses AppBarRowKt.f. Any higher kind falls to the default branch and uses
                // g.
                return AppBarRowKt.f(content, modifier, flags, actionCallback, padding, extra, composer, intValue);
            }
            default: {
                ComposeFunction3 content = this.content;
                Modifier modifier = this.modifier;
                int flags = this.flags;
                ActionCallback actionCallback = this.horizontalArrangement;
                int padding = this.padding;
                int extra = this.extra;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AppBarRowKt.g(content, modifier, flags, actionCallback, padding, extra, composer, intValue);
            }
        }
    }
}

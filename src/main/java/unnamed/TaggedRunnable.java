package unnamed;

import kotlin.jvm.functions.Function0;


/**
 * kind picks which library's posted runnable this is (Actual_android postDelayed, AndroidComposeView,
 * the text context menu toolbar, AndroidViewHolder); every one of them just invokes target.
 */
public final class TaggedRunnable implements Runnable {
    public final Function0 target;
    public final int kind;

    public TaggedRunnable(int kind, Function0 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                target.invoke();
                return;
            case 1:
                target.invoke();
                return;
            case 2:
                target.invoke();
                return;
            default:
                target.invoke();
                return;
        }
    }
}

/*
 * Wraps the exit callback as a no-argument Kotlin function: each click calls onExit once and
 * returns Unit, so it fits where a () -> Unit is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The reader top bar's back button: leaves the reader. kind is the compiled lambda's; 9 is the one built. */
public final class ButtonClickHandler implements Function0<Unit> {
    public final int kind;
    public final Function0 onExit;

    public ButtonClickHandler(int kind, Function0 onExit) {
        this.kind = kind;
        this.onExit = onExit;
    }

    @Override
    public Unit invoke() {
        onExit.invoke();
        return Unit.INSTANCE;
    }
}

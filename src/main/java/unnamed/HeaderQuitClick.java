/*
 * A click listener that runs the stored Function0 on every click and discards its result; onClick
 * ignores kind, so every instance behaves the same.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** The reader header's quit button: leaves the reader. kind is the compiled lambda's; 1 is the one built. */
public final class HeaderQuitClick implements View.OnClickListener {
    public final int kind;
    public final Function0 onExit;

    public HeaderQuitClick(int kind, Function0 onExit) {
        this.kind = kind;
        this.onExit = onExit;
    }

    @Override
    public void onClick(View view) {
        onExit.invoke();
    }
}

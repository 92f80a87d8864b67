/*
 * Opens the reader's chapter drawer from the end edge. The root view is read from Compose state at
 * click time, so a view stored after construction is still found.
 */
package unnamed;

import android.view.Gravity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The reader top bar's 目录 button: opens the chapter drawer at the end edge. kind 29 is the one built. */
public final class CatalogClickHandler implements Function0<Unit> {
    public final int kind;
    public final MutableState rootViewState;

    public CatalogClickHandler(int kind, MutableState rootViewState) {
        this.kind = kind;
        this.rootViewState = rootViewState;
    }

    @Override
    public Unit invoke() {
        ReaderRootView root = (ReaderRootView) rootViewState.getValue();
        // Until the root view is stored the state holds null, and the click does nothing.
        if (root != null) root.openDrawer(Gravity.END);
        return Unit.INSTANCE;
    }
}

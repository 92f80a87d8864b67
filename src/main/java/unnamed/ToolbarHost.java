/*
 * Holds the toolbar and the window callback that MenuPanelCallback reads; both public fields are
 * null until assigned.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

// Stand-in for appcompat's ToolbarActionBar, whose fields are package-private: only the fields MenuPanelCallback reads.
public final class ToolbarHost {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;
}

/*
 * Forwards menu mode changes from a MenuBuilder to the window callback held by the toolbar host,
 * and handles no item selections itself.
 */
package unnamed;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuPanelCallback implements MenuBuilder.Callback {
    public final ToolbarHost host;

    public MenuPanelCallback(ToolbarHost host) {
        this.host = host;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ToolbarHost host = this.host;
        boolean menuShowing = host.decorToolbar.isOverflowMenuShowing();
        Window.Callback wrapped = host.windowCallback;
        // While the overflow menu is showing, panel feature 108 is reported closed. Otherwise it
        // is reported opened only if preparing panel 0 returns true.
        if (menuShowing) {
            wrapped.onPanelClosed(108, menu);
        } else if (wrapped.onPreparePanel(0, null, menu)) {
            wrapped.onMenuOpened(108, menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returning false reports the item as not handled by this callback.
        return false;
    }
}

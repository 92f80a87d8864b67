package unnamed;

import android.view.MenuItem;
import android.view.Window;

/**
 * Reports panel open or close to the wrapped window callback according to whether the toolbar's
 * menu is showing.
 */
public final class MenuPanelCallback implements MenuStateCallback, MenuItemCallback {
    public final ToolbarHost host;

    public MenuPanelCallback(ToolbarHost host) {
        this.host = host;
    }

    @Override
    public void onMenuOpen(MenuModel menu) {
        ToolbarHost host = this.host;
        boolean menuShowing = host.decorToolbar.toolbar.isMenuShowing();
        Window.Callback wrapped = host.windowCallback;
        if (menuShowing) {
            wrapped.onPanelClosed(108, menu);
        } else if (wrapped.onPreparePanel(0, null, menu)) {
            wrapped.onMenuOpened(108, menu);
        }
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menu, MenuItem item) {
        // Clicks are never consumed here.
        return false;
    }
}

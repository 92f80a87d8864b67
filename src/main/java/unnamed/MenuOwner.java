/*
 * A plain holder of a menu and its inflater; both stay null until assigned.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.appcompat.view.menu.MenuBuilder;

// Stand-in for the menu presenter MenuItemAdapter reads (appcompat keeps those fields package-private): only the fields it reads.
public final class MenuOwner {
    public MenuBuilder menu;
    public LayoutInflater inflater;
}

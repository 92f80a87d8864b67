/*
 * List adapter over a menu's visible items that leaves out the currently expanded item.
 * expandedIndex caches that item's position and is recomputed in the constructor and on each
 * notifyDataSetChanged. getCount and getItem both read it, so they match the menu only after
 * changes are followed by that notification. Example: visible items A, B, C, D with C expanded
 * give index 2 and a count of 3, with positions 0, 1, 2 mapping to A, B, D.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public final MenuOwner owner;
    /**
     * -1 means no item is hidden.
     */
    public int expandedIndex = -1;

    public MenuItemAdapter(MenuOwner menuOwner) {
        this.owner = menuOwner;
        updateExpandedIndex();
    }

    public final void updateExpandedIndex() {
        MenuBuilder menu = this.owner.menu;
        MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList visibleItems = menu.getVisibleItems();
            int size = visibleItems.size();
            for (int index = 0; index < size; index++) {
                if (((MenuItemImpl) visibleItems.get(index)) == expandedItem) {
                    this.expandedIndex = index;
                    return;
                }
            }
        }
        // Reached when nothing is expanded or the expanded item is not among the visible ones.
        this.expandedIndex = -1;
    }

    @Override
    public final MenuItemImpl getItem(int position) {
        MenuOwner menuOwner = this.owner;
        MenuBuilder menu = menuOwner.menu;
        ArrayList visibleItems = menu.getVisibleItems();
        menuOwner.getClass();
        int expanded = this.expandedIndex;
        if (expanded >= 0 && position >= expanded) {
            position++;
        }
        return (MenuItemImpl) visibleItems.get(position);
    }

    @Override
    public final int getCount() {
        MenuOwner menuOwner = this.owner;
        MenuBuilder menu = menuOwner.menu;
        int size = menu.getVisibleItems().size();
        menuOwner.getClass();
        if (this.expandedIndex >= 0) {
            return size - 1;
        }
        return size;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused and only re-initialised; a new row is inflated only when none
        // is passed in.
        if (view == null) {
            view = this.owner.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuView.ItemView) view).initialize(getItem(position), 0);
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recomputing first means observers notified by super see the count and positions for the
        // current menu.
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priratra.chengziqipao.sb2985764a52b4b9eab7b717cf901d10a.R;

import java.util.ArrayList;

/**
 * While a menu item is expanded, it is left out of this list. For example, with visible items [A,
 * B, C, D] and B expanded, the count is 3 and positions 0, 1, 2 give A, C, D.
 */
public final class MenuItemAdapter extends BaseAdapter {
    public final MenuOwner owner;
    public int expandedIndex = -1;

    public MenuItemAdapter(MenuOwner menuOwner) {
        this.owner = menuOwner;
        updateExpandedIndex();
    }

    public final void updateExpandedIndex() {
        MenuBuilder menu = this.owner.menu;
        MenuItemImpl expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.ensureVisibleItems();
            ArrayList visibleItems = menu.visibleItems;
            int size = visibleItems.size();
            for (int index = 0; index < size; index++) {
                if (((MenuItemImpl) visibleItems.get(index)) == expandedItem) {
                    this.expandedIndex = index;
                    return;
                }
            }
        }
        // -1 means the expanded item is null or is not among the visible items.
        this.expandedIndex = -1;
    }

    @Override
    public final MenuItemImpl getItem(int position) {
        MenuOwner menuOwner = this.owner;
        MenuBuilder menu = menuOwner.menu;
        menu.ensureVisibleItems();
        ArrayList visibleItems = menu.visibleItems;
        menuOwner.getClass();
        int expanded = this.expandedIndex;
        // Positions at or after the expanded index are shifted up by one to skip the hidden item.
        if (expanded >= 0 && position >= expanded) {
            position++;
        }
        return (MenuItemImpl) visibleItems.get(position);
    }

    @Override
    public final int getCount() {
        MenuOwner menuOwner = this.owner;
        MenuBuilder menu = menuOwner.menu;
        menu.ensureVisibleItems();
        int size = menu.visibleItems.size();
        menuOwner.getClass();
        // This must match getItem's skip. Otherwise the last position would read past the end of
        // visibleItems.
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
        // A recycled view is reused, and a new layout is inflated only when none is given.
        if (view == null) {
            view = this.owner.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((ItemView) view).initialize(getItem(position));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is recomputed before notifying, so observers read a count and items that
        // agree.
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }
}

/*
 * Holds a single mutable view reference for layout code to read; nothing else is kept.
 */
package unnamed;

import android.view.View;

// Stand-in for the pager ViewSizeLayoutManager reads (ViewPager2 keeps its RecyclerView package-private): only the field it reads.
public final class PagerController {
    public View contentView;
}

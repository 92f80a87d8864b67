/*
 * Builds drawer layout params from a width alone; the height passed is -1, the platform's
 * MATCH_PARENT.
 */
package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/** Layout params of a ReaderRootView child: the given width, full height; gravity END makes it the drawer. */
public final class GravityLayoutParams extends DrawerLayout.LayoutParams {
    public GravityLayoutParams(int width) {
        super(width, -1);
    }
}

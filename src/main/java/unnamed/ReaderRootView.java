/*
 * A DrawerLayout with only the context constructor, so it is made in code. Inflating it from an
 * XML layout needs the attribute-set constructor, which this class lacks.
 */
package unnamed;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

/** The reader screen's root: the page content, with the chapter list as a drawer at the end edge. */
public final class ReaderRootView extends DrawerLayout {
    public ReaderRootView(Context context) {
        super(context);
    }
}

/*
 * Subclasses supply a View for each int position and an availability flag.
 */
package unnamed;

import android.view.View;

public abstract class ViewProvider {
    public abstract View getViewAt(int n);

    public abstract boolean isAvailable();

    public ViewProvider() {
        super();
    }
}

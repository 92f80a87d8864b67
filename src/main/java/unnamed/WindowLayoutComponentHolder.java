/*
 * Concrete WindowLayoutAdapter that passes the layout component and bridge to its superclass
 * unchanged and adds nothing else.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutComponentHolder extends WindowLayoutAdapter {

    public WindowLayoutComponentHolder(WindowLayoutComponent c, WindowLayoutBridge bridge) {
        super(c, bridge);
    }
}

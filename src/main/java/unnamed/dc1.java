/*
 * On onCreate, builds a BrowserServiceProxy from this object and the wrapped
 * MediaBrowserServiceCompat, stores it in service, then calls its onCreate.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public class dc1 extends BrowserServiceBase {
    public final MediaBrowserServiceCompat serviceCompat;

    public dc1(MediaBrowserServiceCompat helper) {
        super(helper);
        this.serviceCompat = helper;
    }

    @Override
    public final void onCreate() {
        (this.service = new BrowserServiceProxy(this, this.serviceCompat)).onCreate();
    }
}

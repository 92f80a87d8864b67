// Stand-in for the belrenor ad SDK's full-screen ad view: only the members the app calls.
package com.belrenor.sdk.basead.ui;

import com.belrenor.core.AdPayload;

public class FullScreenATView {
    /** The SDK renders the payload's creative here; no creative is rendered by this stand-in. */
    public void bindPayload(AdPayload payload) {
    }
}

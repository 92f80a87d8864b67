// Stand-in for the TopOn (anythink) ad SDK's banner listener (the callbacks this stand-in makes).
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * The SDK's banner listener also has close and auto-refresh callbacks, which this stub leaves out.
 */
public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked(ATAdInfo adInfo);

    void onBannerShow(ATAdInfo adInfo);



}

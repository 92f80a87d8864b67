// Stand-in for the TopOn (anythink) ad SDK's requesting info: only the members the app calls.
package com.anythink.core.api;

import java.util.List;

public interface ATRequestingInfo {
    List<ATAdInfo> getBiddingAttemptAdInfoList();

    List<ATAdInfo> getLoadingAdInfoList();
}

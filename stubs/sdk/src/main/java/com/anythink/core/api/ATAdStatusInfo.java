// Stand-in for the TopOn (anythink) ad SDK's ad status: only the members the app calls.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    /** The ad that would be shown next, or null when none is cached. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}

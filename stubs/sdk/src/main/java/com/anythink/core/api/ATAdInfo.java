// Stand-in for the TopOn (anythink) ad SDK's ad info: only the members the app calls.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String requestId;
    private final String showId;
    private final double ecpm;

    public ATAdInfo(String placementId, String requestId, String showId, double ecpm) {
        this.placementId = placementId;
        this.requestId = requestId;
        this.showId = showId;
        this.ecpm = ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return ecpm;
    }
}

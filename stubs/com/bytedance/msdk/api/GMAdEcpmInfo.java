// Stand-in for the GroMore SDK (com.bytedance.msdk): the ecpm info of a loaded ad; its values are
// computed from the ad unit id (see GMStandIn).
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String preEcpm, levelTag, requestId;
    private final int adNetworkPlatformId;

    GMAdEcpmInfo(String preEcpm, String levelTag, int adNetworkPlatformId, String requestId) {
        this.preEcpm = preEcpm;
        this.levelTag = levelTag;
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.requestId = requestId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getRequestId() {
        return requestId;
    }
}

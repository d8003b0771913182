// Stand-in for the GroMore SDK (com.bytedance.msdk): a rewarded-video request; it keeps what the
// app sets, and GMRewardAd hands the custom data back in the reward.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {
    public boolean muted, useSurfaceView, bidNotify;
    public float volume;
    public GMAdSlotGDTOption gdtOption;
    public GMAdSlotBaiduOption baiduOption;
    public Map<String, String> customData;
    public String rewardName, userId;
    public int rewardAmount, orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo s = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean v) { s.muted = v; return this; }
        public Builder setVolume(float v) { s.volume = v; return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { s.gdtOption = v; return this; }
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { s.baiduOption = v; return this; }
        public Builder setCustomData(Map<String, String> v) { s.customData = v; return this; }
        public Builder setRewardName(String v) { s.rewardName = v; return this; }
        public Builder setRewardAmount(int v) { s.rewardAmount = v; return this; }
        public Builder setUserID(String v) { s.userId = v; return this; }
        public Builder setUseSurfaceView(boolean v) { s.useSurfaceView = v; return this; }
        public Builder setOrientation(int v) { s.orientation = v; return this; }
        public Builder setBidNotify(boolean v) { s.bidNotify = v; return this; }
        public GMAdSlotRewardVideo build() { return s; }
    }
}

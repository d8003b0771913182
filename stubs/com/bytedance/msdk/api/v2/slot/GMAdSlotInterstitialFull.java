// Stand-in for the GroMore SDK (com.bytedance.msdk): a full-screen interstitial request; it keeps what the app sets.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public GMAdSlotBaiduOption baiduOption;
    public GMAdSlotGDTOption gdtOption;
    public int width, height, rewardAmount, orientation;
    public float volume;
    public String userId, rewardName;
    public boolean bidNotify;

    public static class Builder {
        private final GMAdSlotInterstitialFull s = new GMAdSlotInterstitialFull();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { s.baiduOption = v; return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { s.gdtOption = v; return this; }
        public Builder setImageAdSize(int w, int h) { s.width = w; s.height = h; return this; }
        public Builder setVolume(float v) { s.volume = v; return this; }
        public Builder setUserID(String v) { s.userId = v; return this; }
        public Builder setRewardName(String v) { s.rewardName = v; return this; }
        public Builder setRewardAmount(int v) { s.rewardAmount = v; return this; }
        public Builder setOrientation(int v) { s.orientation = v; return this; }
        public Builder setBidNotify(boolean v) { s.bidNotify = v; return this; }
        public GMAdSlotInterstitialFull build() { return s; }
    }
}

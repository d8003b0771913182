// Stand-in for the GroMore SDK (com.bytedance.msdk): a native ad request; it keeps what the app sets.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public GMAdSlotBaiduOption baiduOption;
    public GMAdSlotGDTOption gdtOption;
    public GMAdmobNativeAdOptions admobOptions;
    public int width, height, adCount = 1;
    public boolean bidNotify;

    public static class Builder {
        private final GMAdSlotNative s = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { s.baiduOption = v; return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { s.gdtOption = v; return this; }
        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions v) { s.admobOptions = v; return this; }
        public Builder setImageAdSize(int w, int h) { s.width = w; s.height = h; return this; }
        public Builder setAdCount(int v) { s.adCount = v; return this; }
        public Builder setBidNotify(boolean v) { s.bidNotify = v; return this; }
        public GMAdSlotNative build() { return s; }
    }
}

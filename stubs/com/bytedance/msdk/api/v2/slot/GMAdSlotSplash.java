// Stand-in for the GroMore SDK (com.bytedance.msdk): a splash request; it keeps what the app sets.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int width, height, timeOut, splashButtonType, downloadType;
    public boolean forceLoadBottom, bidNotify, splashShakeButton;

    public static class Builder {
        private final GMAdSlotSplash s = new GMAdSlotSplash();

        public Builder setImageAdSize(int w, int h) { s.width = w; s.height = h; return this; }
        public Builder setTimeOut(int v) { s.timeOut = v; return this; }
        public Builder setSplashButtonType(int v) { s.splashButtonType = v; return this; }
        public Builder setDownloadType(int v) { s.downloadType = v; return this; }
        public Builder setForceLoadBottom(boolean v) { s.forceLoadBottom = v; return this; }
        public Builder setBidNotify(boolean v) { s.bidNotify = v; return this; }
        public Builder setSplashShakeButton(boolean v) { s.splashShakeButton = v; return this; }
        public GMAdSlotSplash build() { return s; }
    }
}

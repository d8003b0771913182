// Stand-in for the GroMore SDK (com.bytedance.msdk): Baidu's slot options; the app sets none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}

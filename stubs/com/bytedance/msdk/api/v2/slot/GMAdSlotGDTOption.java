// Stand-in for the GroMore SDK (com.bytedance.msdk): GDT's slot options; the app sets none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}

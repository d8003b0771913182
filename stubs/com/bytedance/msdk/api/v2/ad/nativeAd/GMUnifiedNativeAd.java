// Stand-in for the GroMore SDK (com.bytedance.msdk): a native ad request that loads on the main
// looper (fails when the unit id is empty) and gives the slot's count of plain express ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.GMStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        GMStandIn.post(() -> {
            if (callback == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdLoadedFail(GMStandIn.emptyIdError());
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot == null ? 1 : slot.adCount); i++) ads.add(new GMNativeAd(context));
            callback.onAdLoaded(ads);
        });
    }
}

// Stand-in for the TopOn SDK (com.anythink): a native ad request that loads on the main looper
// (fails when the placement id is empty) and hands out one plain NativeAd.
package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATStandIn;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        ATStandIn.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onNativeAdLoadFail(ATStandIn.emptyIdError());
                return;
            }
            loaded = new NativeAd(context, ATStandIn.adInfo(placementId, 0));
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}

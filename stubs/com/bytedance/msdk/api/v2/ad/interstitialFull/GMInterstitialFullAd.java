// Stand-in for the GroMore SDK (com.bytedance.msdk): a full-screen interstitial that loads on the
// main looper (fails when the unit id is empty) and shows a plain "AD" view over the activity:
// show, then close.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        GMStandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (callback != null) callback.onInterstitialFullLoadFail(GMStandIn.emptyIdError());
                return;
            }
            ready = true;
            if (callback == null) return;
            callback.onInterstitialFullAdLoad();
            GMStandIn.post(callback::onInterstitialFullCached);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad once; with none loaded, reports a show failure. */
    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            GMStandIn.post(() -> {
                if (listener != null) listener.onInterstitialFullShowFail(new AdError(40002, "no ad ready"));
            });
            return;
        }
        ready = false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View adView = GMStandIn.adView(activity, () -> {
            if (listener != null) listener.onInterstitialFullClick();
        });
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMStandIn.postInOrder(() -> {
            if (listener != null) listener.onInterstitialFullShow();
        }, () -> {
            content.removeView(adView);
            if (listener != null) listener.onInterstitialFullClosed();
        });
    }
}

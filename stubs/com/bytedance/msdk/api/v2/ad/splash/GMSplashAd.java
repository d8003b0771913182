// Stand-in for the GroMore SDK (com.bytedance.msdk): a splash ad that loads on the main looper
// (fails when the unit id is empty), shows a plain "AD" view in the container, reports show, then
// dismisses; nothing is reported after destroy.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMStandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final String adUnitId;
    private GMSplashAdListener listener;
    private View adView;
    private boolean ready, destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        GMStandIn.post(() -> {
            if (destroyed || callback == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onSplashAdLoadFail(GMStandIn.emptyIdError());
                return;
            }
            ready = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    /** Shows the loaded ad once in the container; with none loaded, reports a show failure. */
    public void showAd(ViewGroup container) {
        if (!ready || destroyed || container == null) {
            GMStandIn.post(() -> {
                if (listener != null && !destroyed) listener.onAdShowFail(new AdError(40002, "no ad ready"));
            });
            return;
        }
        ready = false;
        adView = GMStandIn.adView(container.getContext(), () -> {
            if (listener != null && !destroyed) listener.onAdClicked();
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMStandIn.postInOrder(() -> {
            if (listener != null && !destroyed) listener.onAdShow();
        }, () -> {
            removeView();
            if (listener != null && !destroyed) listener.onAdDismiss();
        });
    }

    public void destroy() {
        destroyed = true;
        removeView();
        listener = null;
    }

    private void removeView() {
        if (adView != null && adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
    }
}

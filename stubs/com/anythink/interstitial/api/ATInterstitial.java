// Stand-in for the TopOn SDK (com.anythink): an interstitial that loads on the main looper (fails
// when the placement id is empty) and shows a plain "AD" view over the activity: show, then close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATStandIn.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onInterstitialAdLoadFail(ATStandIn.emptyIdError());
                return;
            }
            loaded = ATStandIn.adInfo(placementId, 0);
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    /** Shows the loaded ad once; with none loaded, reports a video error. */
    public void show(Activity activity) {
        ATAdInfo info = loaded;
        loaded = null;
        if (info == null || activity == null) {
            ATStandIn.post(() -> {
                if (listener != null) listener.onInterstitialAdVideoError(new AdError("4001", "no ad ready"));
            });
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View adView = ATStandIn.adView(context, () -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        });
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATStandIn.postInOrder(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        }, () -> {
            content.removeView(adView);
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}

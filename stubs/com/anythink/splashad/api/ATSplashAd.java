// Stand-in for the TopOn SDK (com.anythink): a splash ad that loads on the main looper (fails when
// the placement id is empty), shows a plain "AD" view in the container, reports show, then dismisses.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATAdInfo loaded;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Recorded; the app passes key_width and key_height. */
    public void setLocalExtra(Map<String, Object> extra) {
        if (extra != null) localExtra.putAll(extra);
    }

    public void loadAd() {
        ATStandIn.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) listener.onNoAdError(ATStandIn.emptyIdError());
                return;
            }
            loaded = ATStandIn.adInfo(placementId, 0);
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return loaded != null;
    }

    /** Shows the loaded ad once; with none loaded, nothing is shown. */
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = loaded;
        loaded = null;
        if (info == null || container == null) return;
        View adView = ATStandIn.adView(context, () -> {
            if (listener != null) listener.onAdClick(info);
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATStandIn.postInOrder(() -> {
            if (listener != null) listener.onAdShow(info);
        }, () -> {
            container.removeView(adView);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}

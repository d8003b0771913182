// Stand-in for the TopOn SDK (com.anythink): a loaded native ad whose view is a plain "AD" view;
// prepare places it into the ATNativeAdView and reports the impression on the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

public class NativeAd {
    private final ATAdInfo info;
    private final View adView;
    private ATNativeEventExListener listener;
    private ATNativeAdView container;
    private boolean destroyed;

    NativeAd(Context context, ATAdInfo info) {
        this.info = info;
        this.adView = ATStandIn.adView(context, () -> {
            if (listener != null && !destroyed) listener.onAdClicked(container, this.info);
        });
    }

    /** The stand-in reports the impression on prepare either way. */
    public void manualImpressionTrack() {
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.listener = listener;
    }

    public boolean isNativeExpress() {
        return true;
    }

    /** Places the ad view into the container; the app passes no view of its own for an express ad. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        place(view);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo prepareInfo) {
        place(view);
        ATStandIn.post(() -> {
            if (listener != null && !destroyed) listener.onAdImpressed(view, info);
        });
    }

    public void destory() {
        destroyed = true;
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        listener = null;
    }

    private void place(ATNativeAdView view) {
        container = view;
        if (adView.getParent() == view) return;
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        view.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

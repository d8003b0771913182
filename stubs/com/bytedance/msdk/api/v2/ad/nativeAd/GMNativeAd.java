// Stand-in for the GroMore SDK (com.bytedance.msdk): a loaded express ad whose view is a plain "AD"
// view; render reports a render success of (-1, -2), i.e. full width by wrap content, then the show.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.GMStandIn;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GMNativeAd {
    private final View expressView;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;

    GMNativeAd(Context context) {
        expressView = GMStandIn.adView(context, () -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean hasDislike() {
        return true;
    }

    /** Recorded; the stand-in offers no dislike dialog, so it is never called. */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        GMStandIn.postInOrder(() -> {
            if (listener != null) listener.onRenderSuccess(-1, -2);
        }, () -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public View getExpressView() {
        return expressView;
    }
}

// Stand-in for the GroMore SDK (com.bytedance.msdk): the events of an express ad, as NativeExpressListener implements them.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(float width, float height);
}

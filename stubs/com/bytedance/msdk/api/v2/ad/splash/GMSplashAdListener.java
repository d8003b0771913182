// Stand-in for the GroMore SDK (com.bytedance.msdk): the show events of a splash ad, as GroMoreSplashView implements them.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();
}

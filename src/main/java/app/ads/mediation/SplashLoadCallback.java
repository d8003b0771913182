/*
 * Bridges splash load results to a GroMoreSplashView: success clears the view and shows its
 * splashAd in it, while a load failure or timeout is logged and passed to the view's notifyError,
 * a timeout with code 0.
 */
package app.ads.mediation;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class SplashLoadCallback implements GMSplashAdLoadCallback {

    public final GroMoreSplashView container;

    public SplashLoadCallback(GroMoreSplashView container) {
        this.container = container;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        AdLogger.info("loadGroMoreSplash-->loaded");
        // Clearing first leaves the splash as the container's only content; a null splashAd shows
        // nothing.
        container.removeAllViews();
        if (container.splashAd != null) {
            container.splashAd.showAd(container);
        }
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        AdLogger.error("loadGroMoreSplash-->error,code:" + adError.code + ",message:" + adError.message);
        container.notifyError(adError.code, adError.message);
    }

    @Override
    public void onAdLoadTimeout() {
        AdLogger.error("loadGroMoreSplash-->onAdLoadTimeout");
        container.notifyError(0, "timeout");
    }
}

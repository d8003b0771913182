/*
 * Hosts a splash ad inside a view and turns the mediation SDK's splash events into the base view's
 * listener and notify calls; SplashLoadCallback shows splashAd into this view once loading
 * succeeds.
 */
package app.ads.mediation;

import android.content.Context;

import ad.express.BaseSplashView;
import ad.model.AdResult;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

public class GroMoreSplashView extends BaseSplashView {

    public GMSplashAd splashAd;

    public GroMoreSplashView(Context context) {
        super(context, null, 0);
    }

    public GMSplashAdListener splashListener = new GMSplashAdListener() {
        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdShowFail(AdError adError) {
            notifyError(adError.code, adError.message);
        }

        // Skip and dismiss both close with a successful AdResult.
        @Override
        public void onAdSkip() {
            notifyClose(new AdResult(true));
        }

        @Override
        public void onAdDismiss() {
            notifyClose(new AdResult(true));
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onClick();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying and nulling the ad, then clearing listener, means show and click events
        // arriving after detaching are dropped by their null checks.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        removeAllViews();
        listener = null;
    }
}

/*
 * Shows a TopOn splash ad inside this view. splashListener drives it: once the ad has loaded, it
 * clears the view's children and shows splashAd into this view on the activity behind the context.
 * Timeout and no-ad errors go to notifyError. Show and click events reach listener only while it
 * is set, and dismissal ends in notifyClose. Detaching drops both splashAd and listener.
 */
package ads.core.loader;

import android.content.Context;

import ad.express.BaseSplashView;
import ad.model.AdResult;
import app.ads.mediation.AdLogger;
import app.util.AppConfig;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * TopOn splash child of SplashView: shows the ad in itself once loaded; dismissal closes with
 * AdResult(true), load failure and timeout go through notifyError.
 */
public class TopOnSplashView extends BaseSplashView {

    /**
     * The ad that a load success shows; nothing is shown while it is null.
     */
    public ATSplashAd splashAd;

    public TopOnSplashView(Context context) {
        super(context, null, 0);
    }

    public ATSplashAdListener splashListener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
            AdLogger.info("loadTopOnSplash-->loaded");
            // Any current children are removed, so the ad becomes the view's only content.
            removeAllViews();
            if (splashAd != null) {
                splashAd.show(AppConfig.getActivity(getContext()), TopOnSplashView.this);
            }
        }

        @Override
        public void onAdLoadTimeout() {
            AdLogger.error("loadTopOnSplash-->onAdLoadTimeout");
            // A timeout carries no code from the SDK, so it is reported with code 0.
            notifyError(0, "timeout");
        }

        @Override
        public void onNoAdError(AdError error) {
            AdLogger.error("loadTopOnSplash-->error," + error);
            // A code that is not a number becomes 0.
            notifyError(AppConfig.toInt(error.getCode(), 0), error.getDesc());
        }

        @Override
        public void onAdShow(ATAdInfo info) {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdClick(ATAdInfo info) {
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onAdDismiss(ATAdInfo info, ATSplashAdExtraInfo extraInfo) {
            notifyClose(new AdResult(true));
        }
    };

    @Override
    public void onDetachedFromWindow() {
        // The parent's detach handling runs first, then this view's own state is cleared.
        super.onDetachedFromWindow();
        // A late load success then shows nothing, and later events reach no listener.
        splashAd = null;
        removeAllViews();
        listener = null;
    }
}

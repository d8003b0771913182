/*
 * Default interstitial callback: when a load is ready it shows the manager's current ad if the
 * activity is still alive, and a load error is forwarded to the manager's listener through
 * dispatchError.
 */
package app.ads.mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;

/**
 * 默认插屏实现
 */
public class InterstitialCallback extends AdCallback {

    public final InterstitialManager manager;

    public final Activity activity;

    public InterstitialCallback(InterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onInterstitialReady(GMInterstitialFullAd ad) {
        if (manager.fullAd != null && activity != null && !activity.isFinishing()) {
            manager.fullAd.showAd(activity);
        }
    }

    @Override
    public void onError(int code, String error) {
        InterstitialManager.dispatchError(manager, code, error);
    }
}

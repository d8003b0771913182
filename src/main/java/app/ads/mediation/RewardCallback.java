/*
 * Default reward load callback: a ready ad tells the manager's current rewardActivity to show it,
 * and a load error goes to that activity's showError; with no activity attached both are dropped.
 * Interstitial and native readiness are ignored.
 */
package app.ads.mediation;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import ads.core.loader.RewardAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.belmetor.platform.view.RewardAdActivity;

public class RewardCallback extends AdCallback {

    public final RewardAdManager manager;

    public RewardCallback(RewardAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardReady(GMRewardAd ad) {
        RewardAdListener activity = manager.rewardActivity;
        if (activity != null) {
            activity.showAd();
        }
    }

    @Override
    public void onError(int code, String error) {
        // The cast requires the attached listener to be a RewardAdActivity.
        RewardAdListener activity = manager.rewardActivity;
        if (activity != null) {
            ((RewardAdActivity) activity).showError(code, error);
        }
    }

    @Override
    public void onInterstitialReady(GMInterstitialFullAd ad) {
    }

    @Override
    public void onNativeReady(GMNativeAd ad) {
    }
}

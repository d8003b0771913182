package app.ads.mediation;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

/**
 * 广告加载的回调接口，每种格式的广告，只会回调其中一个方法
 */
public abstract class AdCallback {

    /**
     * 插屏广告加载成功，尚未展示
     */
    public void onInterstitialReady(GMInterstitialFullAd ad) {

    }

    /**
     * 信息流广告加载成功，可以展示
     */
    public void onNativeReady(GMNativeAd ad) {

    }

    /**
     * 激励广告加载成功，需要调用showAd才能展示
     */
    public void onRewardReady(GMRewardAd ad) {
    }

    /**
     * 广告加载失败
     */
    public abstract void onError(int code, String error);

}

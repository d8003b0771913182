/*
 * Loads an interstitial through the mediation SDK and keeps it in fullAd, so a later load can
 * reuse a ready ad instead of requesting again. Load results reach the one-shot callback inherited
 * from AdRequestBase, while events after loading (close, video error, show failure) reach a
 * separate listener, which is also cleared before it is notified. A close, video error, show
 * failure or load failure sets fullAd to null, so the next load requests afresh. One shared
 * instance is available through getInstance.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import ad.model.AdResult;
import ad.report.AdReporter;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * 插屏广告请求等
 */
public class InterstitialManager extends AdRequestBase {

    /**
     * The ad being loaded or the last one that finished caching; null after a close or any
     * failure.
     */
    public GMInterstitialFullAd fullAd;

    /**
     * Receives close and error results for a shown ad; every path that notifies it clears it
     * first, so it fires once per assignment.
     */
    public ad.model.AdCallback listener;

    public static volatile InterstitialManager instance;

    /**
     * 加载插屏广告
     *
     * @param activity 上下文
     * @param adUnitId 广告ID
     * @param callback 回调接口
     */
    public void load(Activity activity, String adUnitId, AdCallback callback) {
        // Stored before validation so reportError can deliver a validation failure to it.
        this.callback = callback;
        if (activity == null) {
            reportError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            reportError(0, "id avail");
            return;
        }
        //如果广告已缓存，则直接回调
        if (this.fullAd != null && this.fullAd.isReady()) {
            // Clearing callback before notifying means a cached ad is handed over once per load
            // call.
            if (this.callback != null) {
                AdCallback temp = this.callback;
                this.callback = null;
                temp.onInterstitialReady(this.fullAd);
            }
            return;
        }
        // fullAd is set here, before loading completes; a load still running is replaced.
        fullAd = new GMInterstitialFullAd(activity, adUnitId);
        final GMInterstitialFullAd loadingAd = fullAd;
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度平台配置项
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通优量汇平台配置项
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID(AdReporter.getInstance().getUid())
                .setRewardName("reward")
                .setRewardAmount(3)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT) //必填参数，期望视频的播放方向
                .setBidNotify(true) //配置后自动上报竞价结果
                .build();
        fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
            }

            @Override
            public void onInterstitialFullClick() {
            }

            @Override
            public void onInterstitialFullClosed() {
                // Clearing fullAd on close means the next load requests a new ad rather than
                // reusing one that has been shown.
                fullAd = null;
                if (listener != null) {
                    ad.model.AdCallback temp = listener;
                    listener = null;
                    temp.onClose(new AdResult(true));
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                fullAd = null;
                // Display-time failures go to listener rather than to the load callback.
                reportFailure(0, "error");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                fullAd = null;
                reportFailure(adError.code, adError.message);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        this.fullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // A failed load clears fullAd and reports through the inherited reportError, so
                // the load callback, not listener, hears it.
                fullAd = null;
                reportError(adError.code, adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                //广告加载成功的回调
            }

            @Override
            public void onInterstitialFullCached() {
                //广告缓存成功的回调
                // The ad that loaded is handed over and held, even if a later load replaced it.
                if (InterstitialManager.this.callback != null) {
                    fullAd = loadingAd;
                    AdCallback temp = InterstitialManager.this.callback;
                    InterstitialManager.this.callback = null;
                    temp.onInterstitialReady(loadingAd);
                }
            }
        });
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the locked second check stops two threads each creating one.
     */
    public static InterstitialManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager();
                }
            }
        }
        return instance;
    }

    /**
     * 广告失败，通知指定管理类的监听回调
     */
    public static void dispatchError(InterstitialManager manager, int code, String error) {
        if (manager.listener != null) {
            ad.model.AdCallback temp = manager.listener;
            manager.listener = null;
            temp.onError(code, error);
        }
    }

    /**
     * 广告失败，通知监听回调
     */
    public final void reportFailure(int code, String error) {
        if (listener != null) {
            ad.model.AdCallback temp = listener;
            listener = null;
            temp.onError(code, error);
        }
    }

}

/*
 * Loads a rewarded video through the mediation SDK, keeps it in rewardAd for reuse while ready,
 * and drives a reward activity through display, reward and close. load delivers readiness or load
 * failure once to the callback inherited from AdRequestBase, while the shared rewardListener,
 * attached to every ad, reports status to AdReporter and talks to rewardActivity. Display events
 * only reach an activity when rewardActivity has been set; close and failure handling finish or
 * notify it and then clear it together with callback and rewardAd. The shared instance comes from
 * getInstance.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import ad.model.AdConfig;
import ad.model.AdPlatform;
import ad.report.AdReporter;
import ads.core.loader.RewardAdListener;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.belmetor.platform.view.RewardAdActivity;

import java.util.Map;

/**
 * 激励广告管理类
 */
public class RewardAdManager extends AdRequestBase {

    /**
     * The loaded or loading ad; reused by load while isReady, and set to null on close or display
     * failure.
     */
    public GMRewardAd rewardAd;

    /**
     * The page showing the ad; close and failure handling cast it to RewardAdActivity, so any
     * other RewardAdListener would throw ClassCastException there.
     */
    public RewardAdListener rewardActivity;

    /**
     * Set by each load that passes validation; status and error reports from listener events use
     * whichever id the latest load set.
     */
    public String placementId;

    public static volatile RewardAdManager instance;

    /**
     * Same double-checked locking as the other managers.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 激励广告加载
     *
     * @param activity 必须为Activity
     */
    public void load(Activity activity, String adUnitId, AdCallback callback) {
        // Stored before validation so the two early failures reach it through reportError.
        this.callback = callback;
        if (activity == null) {
            reportError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            reportError(0, "id avail");
            return;
        }
        this.placementId = adUnitId;
        // A ready cached ad is handed straight back, once, without a new request.
        if (rewardAd != null && rewardAd.isReady()) {
            if (this.callback != null) {
                AdCallback temp = this.callback;
                this.callback = null;
                temp.onRewardReady(rewardAd);
            }
            return;
        }
        rewardAd = new GMRewardAd(activity, adUnitId);
        final GMRewardAd loadingAd = rewardAd;
        // The shared rewardListener is attached to each new ad, so display events from every ad
        // land in the same fields.
        rewardAd.setRewardAdListener(rewardListener);
        // customData stays null when no AdConfig is set.
        Map<String, String> customData = null;
        AdConfig adConfig = AdReporter.getInstance().config;
        if (adConfig != null) {
            customData = adConfig.buildParams(AdPlatform.GroMore);
        }
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true).setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通优量汇平台配置项
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度平台配置项
                .setCustomData(customData) //自定义数据
                .setRewardName(adUnitId)
                .setRewardAmount(3)
                .setUserID(AdReporter.getInstance().getUid())
                .setUseSurfaceView(false) //是否使用SurfaceView播放视频广告
                .setOrientation(Configuration.ORIENTATION_PORTRAIT) //必填参数，期望视频的播放方向
                .setBidNotify(true) //配置后自动上报竞价结果
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Load failures are logged to AdReporter and then delivered once to the load
                // callback.
                AdReporter.getInstance().logStatus(placementId, 0, AdPlatform.GroMore, 2, adError.code, adError.message);
                reportError(adError.code, adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // A completed load is only logged; readiness waits for the cached callback below.
                AdReporter.getInstance().logStatus(placementId, 0, AdPlatform.GroMore, 1, 0, null);
            }

            @Override
            public void onRewardVideoCached() {
                // Readiness is signalled at the cached stage. callback is cleared first, so it
                // fires once. The ad that loaded is handed over and held, even if a later load
                // replaced it.
                if (RewardAdManager.this.callback != null) {
                    rewardAd = loadingAd;
                    AdCallback temp = RewardAdManager.this.callback;
                    RewardAdManager.this.callback = null;
                    temp.onRewardReady(loadingAd);
                }
            }
        });
    }

    /**
     * One listener object shared by every ad this manager loads; its handlers read the manager's
     * current fields, not the ad that fired.
     */
    public GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShowFail(AdError error) {
            AdReporter.getInstance().logError(placementId, 0, AdPlatform.GroMore, error.code, error.message);
            reportFailure(error.code, error.message);
        }

        @Override
        public void onRewardedAdClosed() {
            // Close finishes the activity only if one is attached; clearing callback and rewardAd
            // first means the next load starts a fresh request.
            RewardAdListener activity = rewardActivity;
            if (activity != null) {
                rewardActivity = null;
                callback = null;
                rewardAd = null;
                ((RewardAdActivity) activity).finish();
            }
        }

        @Override
        public void onVideoError() {
            AdReporter.getInstance().logError(placementId, 0, AdPlatform.GroMore, 0, "video error");
            // Video errors are logged with code 0 and then, when an activity is attached, end the
            // display through reportFailure.
            reportFailure(0, "error");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            if (rewardActivity != null) {
                Map<String, Object> customData = rewardItem.getCustomData();
                String customDataExtra = null;
                if (customData != null) {
                    // The extra comes from the reward item's custom data under key gromoreExtra; a
                    // missing map leaves it null.
                    customDataExtra = (String) customData.get("gromoreExtra");
                }
                String requestId = null;
                double showEcpm = 0;
                String level = null;
                int networkFirmId = 0;

                GMRewardAd gmRewardAd = RewardAdManager.getInstance().rewardAd;
                // ECPM details come from the singleton's current ad. requestId, level,
                // networkFirmId and showEcpm stay null or 0 when there is no ad or no ECPM info.
                if (gmRewardAd != null && gmRewardAd.getShowEcpm() != null) {
                    GMAdEcpmInfo adEcpmInfo = gmRewardAd.getShowEcpm();
                    String ecpm = adEcpmInfo.getPreEcpm();
                    // A pre-ECPM string that does not parse, such as null or non-numeric text, is
                    // caught and printed, and showEcpm stays 0.
                    try {
                        showEcpm = Double.parseDouble(ecpm);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    level = adEcpmInfo.getLevelTag();
                    networkFirmId = adEcpmInfo.getAdNetworkPlatformId();
                    requestId = adEcpmInfo.getRequestId();
                }
                rewardActivity.recordReward(requestId, showEcpm, level, networkFirmId, customDataExtra);
            }
        }

        @Override
        public void onRewardedAdShow() {
            AdReporter.getInstance().logStatus(placementId, 0, AdPlatform.GroMore, 3, 0, null);
            // Show is logged even when no activity is attached; only the activity notification is
            // guarded.
            if (rewardActivity != null) {
                rewardActivity.markShown(AdPlatform.GroMore);
            }
        }

        @Override
        public void onRewardClick() {
            if (rewardActivity != null) {
                // Clicks go to AdReporter's shared callback, and only while an activity is
                // attached.
                ad.model.AdCallback adCallback = AdReporter.getInstance().callback;
                if (adCallback != null) {
                    adCallback.onClick();
                }
            }
        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onSkippedVideo() {

        }

    };

    /**
     * 广告失败，释放当前广告并通知页面
     */
    private void reportFailure(int code, String error) {
        // Acts only with an activity attached: it clears the activity, callback and rewardAd
        // before calling showError, so one failure ends the display once and the next load
        // requests anew.
        if (rewardActivity != null) {
            RewardAdListener temp = rewardActivity;
            rewardActivity = null;
            callback = null;
            rewardAd = null;
            ((RewardAdActivity) temp).showError(code, error);
        }
    }

}

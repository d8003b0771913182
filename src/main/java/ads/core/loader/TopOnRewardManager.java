/*
 * Loads and plays TopOn auto rewarded videos for one page at a time through a shared instance.
 * load stores the page's TopOnRewardLoadListener, attaches pass-through params for the placement,
 * then inits the auto ad with this manager as load listener. Each load result is logged, then
 * handed once to pendingListener, which passes it on only while its page is still listener.
 * showListener logs play events and forwards them to the page in listener. Play failure and close
 * clear listener, so later events of that play reach no page.
 */
package ads.core.loader;

import android.app.Activity;

import ad.model.AdConfig;
import ad.model.AdPlatform;
import ad.report.AdReporter;
import app.util.AppConfig;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.belmetor.platform.view.RewardAdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOn激励广告管理类
 */
public class TopOnRewardManager implements ATRewardVideoAutoLoadListener {

    /**
     * The page showing the ad, cast to RewardAdActivity wherever used. Close and show failure
     * clear it.
     */
    public RewardAdListener listener;

    /**
     * Gets the result of the load that is running; it is handed on once.
     */
    public TopOnRewardLoadListener pendingListener;

    /**
     * The placement id that showListener logs play start and play failures under.
     */
    public String adId;

    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly built manager.
     */
    public static volatile TopOnRewardManager instance;

    public static TopOnRewardManager getInstance() {
        if (instance == null) {
            synchronized (TopOnRewardManager.class) {
                if (instance == null) {
                    instance = new TopOnRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 激励广告加载，结果交给loadListener（预加载时为null）
     */
    public void load(Activity activity, String id, TopOnRewardLoadListener loadListener) {
        // Set before init so a result that arrives during init finds it. A newer load replaces an
        // older pending listener, and the next result of either load then goes to the newer one.
        pendingListener = loadListener;
        // The pass-through params go with the request and come back in the ad info's local extra.
        AdConfig adConfig = AdReporter.getInstance().config;
        // Without a config, no params are attached for this id.
        if (adConfig != null) {
            // The String map from buildParams is copied into a new HashMap typed with Object
            // values, the form setLocalExtra takes.
            ATRewardVideoAutoAd.setLocalExtra(id, new HashMap<String, Object>(adConfig.buildParams(AdPlatform.TopOn)));
        }
        ATRewardVideoAutoAd.init(activity, new String[]{id}, this);
    }

    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        // Every load result is logged, preloads included, before the pending listener is checked.
        AdReporter.getInstance().logStatus(placementId, 0, AdPlatform.TopOn, 1, 0, null);
        // Taken and cleared before the call, so each load result reaches a pending listener once;
        // with no pending listener the result is only logged.
        TopOnRewardLoadListener loadListener = pendingListener;
        if (loadListener != null) {
            pendingListener = null;
            loadListener.onRewardVideoAutoLoaded(placementId);
        }
    }

    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError error) {
        AdReporter.getInstance().logStatus(placementId, 0, AdPlatform.TopOn, 2, AppConfig.toInt(error.getCode(), 0), error.getDesc());
        TopOnRewardLoadListener loadListener = pendingListener;
        if (loadListener != null) {
            pendingListener = null;
            loadListener.onRewardVideoAutoLoadFail(placementId, error);
        }
    }

    /**
     * Play events reach the page only while listener is set.
     */
    public ATRewardVideoAutoEventListener showListener = new ATRewardVideoAutoEventListener() {
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo info) {
            // Play start is logged under adId and the ad info is reported, whether or not a page
            // is set.
            AdReporter.getInstance().logStatus(adId, 0, AdPlatform.TopOn, 3, 0, null);
            AdReporter.getInstance().reportAdInfo(info);
            if (listener != null) {
                listener.markShown(AdPlatform.TopOn);
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
            int code = AppConfig.toInt(error.getCode(), 0);
            AdReporter.getInstance().logError(adId, 0, AdPlatform.TopOn, code, error.getDesc());
            // Cleared before showError, so a close that follows the failure no longer finishes the
            // page a second time.
            RewardAdListener activity = listener;
            if (activity != null) {
                listener = null;
                ((RewardAdActivity) activity).showError(code, error.getDesc());
            }
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo info) {
            // The page is finished once per play; a later close or failure finds no listener.
            RewardAdListener activity = listener;
            if (activity != null) {
                listener = null;
                ((RewardAdActivity) activity).finish();
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
            // Clicks go to the AdReporter callback only while a page is set and a callback exists.
            ad.model.AdCallback adCallback = AdReporter.getInstance().callback;
            if (listener != null && adCallback != null) {
                adCallback.onClick();
            }
        }

        @Override
        public void onReward(ATAdInfo info) {
            if (listener != null) {
                Map<String, Object> extra = info.getLocalExtra();
                // customExtra is null when the ad info has no local extra or no "user_custom_data"
                // entry.
                String customExtra = extra == null ? null : (String) extra.get("user_custom_data");
                listener.recordReward(info.getShowId(), info.getEcpm(), info.getEcpmPrecision(), info.getNetworkFirmId(), customExtra);
            }
        }
    };
}

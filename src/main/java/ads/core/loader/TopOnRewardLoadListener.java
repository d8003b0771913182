package ads.core.loader;

import app.util.AppConfig;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.belmetor.platform.view.RewardAdActivity;

/**
 * Routes a TopOn reward load result to the page that asked for it, while the manager still
 * shows for that page.
 */
public class TopOnRewardLoadListener implements ATRewardVideoAutoLoadListener {

    public final TopOnRewardManager manager;

    public final RewardAdActivity activity;

    public TopOnRewardLoadListener(TopOnRewardManager manager, RewardAdActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        if (manager.listener == activity) {
            activity.showAd();
        }
    }

    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError error) {
        if (manager.listener == activity) {
            activity.showError(AppConfig.toInt(error.getCode(), 0), error.getDesc());
        }
    }
}

/*
 * An Activity shows a rewarded video for an ad id and a platform taken from its intent, and
 * reports the result through the callback shared in AdReporter. startAd picks TopOn or GroMore,
 * registers this activity with that platform's manager singleton, and loads an ad, or shows one at
 * once when a TopOn ad is already ready. The managers reach back through the RewardAdListener
 * methods: showAd plays the ad, recordReward stores the reward data in fields, and markShown
 * reports the show. finish turns the stored fields into an AdResult and calls onClose once. Errors
 * are passed to the callback and displayed on screen, and the activity stays open until it is
 * closed.
 */
package com.belmetor.platform.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.model.AdResult;
import ad.report.AdReporter;
import app.ads.mediation.AdLogger;
import ads.core.loader.RewardAdListener;
import app.ads.mediation.RewardAdManager;
import app.ads.mediation.RewardCallback;
import ads.core.loader.TopOnRewardLoadListener;
import ads.core.loader.TopOnRewardManager;
import common.net.NetworkRequests;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.pandas.subdue.romance.R;

public class RewardAdActivity extends Activity implements View.OnClickListener, RewardAdListener {
    /**
     * Set by startAd once an SDK is chosen and reset to null in finish; showAd reports an error
     * while it is null.
     */
    public AdPlatform platform;
    public String adId;
    /**
     * Reset for each new intent and set once an ad starts showing.
     */
    public boolean adShown;

    /**
     * cpm, precision, firmId, customExtra and showId are filled by recordReward and read, then
     * reset, in finish. A nonzero firmId marks a reward as earned.
     */
    public double cpm;
    public String precision;
    public int firmId;
    public String customExtra;
    public String showId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_reward);
        // The launching intent carries the id and platform extras.
        startAd(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // startAd also runs for a new intent, so a reused activity reloads with the new extras and
        // shows the new ad.
        adShown = false;
        startAd(intent);
    }

    public final void startAd(Intent intent) {
        // The close button and the spinner are set up again on every call, because startAd also
        // runs for new intents.
        findViewById(R.id.close).setOnClickListener(this);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        adId = intent.getStringExtra("id");
        // The platform extra is 0 for auto (TopOn preferred, then GroMore), 1 for TopOn and 2 for
        // GroMore; a missing extra counts as 0, and any other value is an error.
        int platformValue = intent.getIntExtra("platform", 0);
        AdLogger.debug("player-->id:" + adId + ",platform:" + platformValue);
        if (platformValue == 0) {
            if (NetworkRequests.hasTopOnSdk()) {
                platform = AdPlatform.TopOn;
                loadTopOn(adId);
            } else if (NetworkRequests.hasGroMoreSdk()) {
                platform = AdPlatform.GroMore;
                loadGroMore(adId);
            } else {
                showError(0, "unknown platform");
            }
        } else if (1 == platformValue) {
            if (NetworkRequests.hasTopOnSdk()) {
                platform = AdPlatform.TopOn;
                loadTopOn(adId);
            } else {
                showError(0, "not find topOn sdk");
            }
        } else if (2 == platformValue) {
            if (NetworkRequests.hasGroMoreSdk()) {
                platform = AdPlatform.GroMore;
                loadGroMore(adId);
            } else {
                showError(0, "not find GroMore sdk");
            }
        } else {
            showError(0, "unknown platform");
        }
    }

    private void loadTopOn(String id) {
        TopOnRewardManager manager = TopOnRewardManager.getInstance();
        // Any listener left waiting from a previous request is dropped, and this activity becomes
        // the one that receives results.
        manager.pendingListener = null;
        manager.listener = this;
        manager.adId = new StringBuilder(id).toString();
        ATAdStatusInfo info = ATRewardVideoAutoAd.checkAdStatus(id);
        // An ad that is already loaded is shown at once, without a new load.
        if (info.isReady()) {
            RewardAdListener listener = manager.listener;
            if (listener != null) {
                listener.showAd();
            }
            return;
        }
        TopOnRewardLoadListener loadListener = new TopOnRewardLoadListener(manager, this);
        if (info.isLoading()) {
            // a load is already running; its result goes to this listener
            manager.pendingListener = loadListener;
            return;
        }
        // Otherwise a fresh load starts, and its result comes back through loadListener.
        manager.load(this, id, loadListener);
    }

    private void loadGroMore(String id) {
        RewardAdManager manager = RewardAdManager.getInstance();
        // The manager keeps this activity so that showAd can find it if showing fails.
        manager.rewardActivity = this;
        manager.placementId = new StringBuilder(id).toString();
        manager.load(this, id, new RewardCallback(manager));
    }

    public final void showError(int code, String error) {
        // The shared callback hears the error but is not cleared, so closing the activity
        // afterwards still calls onClose, with a result that carries no reward.
        AdCallback callback = AdReporter.getInstance().callback;
        if (null != callback) {
            callback.onError(code, error);
        }
        TextView textView = findViewById(R.id.error);
        // The code and message are shown on screen, and the spinner stops and hides.
        textView.setText("code:" + code + ",error:" + error);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAd() {
        // adShown guards against showing twice; it is set before the SDK show call.
        if (adShown) {
            return;
        }
        // platform is null when startAd found no SDK, or after finish has run.
        if (null == platform) {
            showError(0, "unknown platform");
        } else if (AdPlatform.TopOn == platform) {
            adShown = true;
            TopOnRewardManager manager = TopOnRewardManager.getInstance();
            String id = adId;
            manager.adId = new StringBuilder(id).toString();
            // Shown with the manager's shared show listener, and the manager's adId is updated to
            // this id first.
            ATRewardVideoAutoAd.show(this, id, manager.showListener);
        } else if (AdPlatform.GroMore == platform) {
            adShown = true;
            RewardAdManager manager = RewardAdManager.getInstance();
            String id = adId;
            manager.placementId = new StringBuilder(id).toString();
            // GroMore shows only while the activity is not finishing and the manager holds a
            // loaded ad; otherwise control falls through to the failure path.
            if (!isFinishing()) {
                GMRewardAd rewardAd = manager.rewardAd;
                if (rewardAd != null) {
                    rewardAd.showRewardAd(this);
                    return;
                }
            }
            // On failure the manager's state is cleared and "ad is empty" is reported on the
            // activity that loadGroMore registered. adShown stays true, so a later showAd will not
            // retry.
            RewardAdListener listener = manager.rewardActivity;
            if (listener != null) {
                manager.rewardActivity = null;
                manager.callback = null;
                manager.rewardAd = null;
                ((RewardAdActivity) listener).showError(0, "ad is empty");
            }
        } else {
            showError(0, "unknown platform");
        }
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view that registers this listener.
        finish();
    }

    @Override
    public void finish() {
        // The fields are copied to locals and then reset, so a second finish reports no reward.
        super.finish();
        AdPlatform platform = this.platform;
        double cpm = this.cpm;
        int firmId = this.firmId;
        String precision = this.precision;
        String customExtra = this.customExtra;
        String showId = this.showId;
        AdLogger.debug("finish-->cpm:" + cpm + ",firmId:" + firmId + ",precision:" + precision + ",customExtra:" + customExtra + ",showId:" + showId);
        this.platform = null;
        this.cpm = 0;
        this.firmId = 0;
        this.precision = null;
        this.customExtra = null;
        this.showId = null;
        AdResult result = new AdResult();
        // The reward data is filled in only when recordReward gave a nonzero firm id; for example,
        // recordReward("s1", 1.5, "p", 8, null) yields reward=true and cpm=1.5, while with no
        // reward the AdResult is left at its defaults.
        if (0 != firmId) {
            result.reward = true;
            result.firmId = firmId;
            result.cpm = cpm;
            result.platform = platform;
            result.precision = precision;
            result.customExtra = customExtra;
            result.showId = showId;
        }
        AdCallback callback = AdReporter.getInstance().callback;
        if (callback != null) {
            // The callback is cleared before onClose, so onClose is called at most once.
            AdReporter.getInstance().callback = null;
            callback.onClose(result);
        }
    }

    @Override
    public void recordReward(String showId, double cpm, String precision, int networkFirmId, String customExtra) {
        AdLogger.debug("onReward-->showId:" + showId + ",cpm:" + cpm + ",precision:" + precision + ",networkFirmId:" + networkFirmId + ",customExtra:" + customExtra);
        this.showId = showId;
        this.cpm = cpm;
        this.precision = precision;
        this.firmId = networkFirmId;
        this.customExtra = customExtra;
    }

    @Override
    public void markShown(AdPlatform platform) {
        // The ad is playing: showAd will not play another, and the callback hears of the show.
        adShown = true;
        AdCallback callback = AdReporter.getInstance().callback;
        if (null != callback) {
            callback.onShow();
        }
    }
}

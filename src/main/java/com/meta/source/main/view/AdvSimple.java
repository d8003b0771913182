/*
 * Demo screen for the ad SDK, always using the TopOn platform. initView initializes the SDK, sets
 * the user id and preloads reward, interstitial and stream ads. The View-taking methods act as
 * click handlers, and each shows or loads one ad kind. Every ad code is read from the AdCodeConfig
 * singleton at call time.
 */
package com.meta.source.main.view;

import android.view.View;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.model.AdResult;
import app.ads.AdCodeConfig;
import app.ads.AdSdkManager;
import app.ui.BaseActivity;
import app.user.UserSession;
import app.util.DebugConfig;
import app.util.ToastUtils;

import com.belmetor.platform.view.ExpressView;
import com.belmetor.platform.view.SplashView;
import com.pandas.subdue.romance.R;
import common.net.NetworkRequests;

public class AdvSimple extends BaseActivity {

    @Override
    public void initView() {
        // The SDK is initialized and the user id is set before the preloads, so the preload
        // requests are issued after both are in place.
        AdSdkManager.init(getApplicationContext());
        NetworkRequests.setUserId(UserSession.getInstance().userId);
        String rewardCode = AdCodeConfig.getInstance().getRewardCode();
        AdPlatform adPlatform = AdPlatform.TopOn;
        NetworkRequests.preloadRewardAd(this, rewardCode, adPlatform);
        NetworkRequests.preloadInsertAd(this, AdCodeConfig.getInstance().getInsertCode(), adPlatform);
        NetworkRequests.preloadStreamAd(this, AdCodeConfig.getInstance().getStreamCode(), adPlatform);
    }

    public void insert(View view) {
        String insertCode = AdCodeConfig.getInstance().getInsertCode();
        // With a null callback, nothing here reacts to how the interstitial ends.
        NetworkRequests.showInsertAd(this, insertCode, AdPlatform.TopOn, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_simple;
    }

    public void express(View view) {
        // The express_view must be in the adv_simple layout; otherwise findViewById returns null
        // and loadAd throws.
        ExpressView expressView = findViewById(R.id.express_view);
        String streamCode = AdCodeConfig.getInstance().getStreamCode();
        expressView.loadAd(streamCode, AdPlatform.TopOn, null);
    }

    public void splash(View view) {
        SplashView splashView = findViewById(R.id.splash_view);
        String splashCode = AdCodeConfig.getInstance().getSplashCode();
        splashView.loadSplash(splashCode, AdPlatform.TopOn, null);
    }

    public void video(View view) {
        String rewardCode = AdCodeConfig.getInstance().getRewardCode();
        AdPlatform adPlatform = AdPlatform.TopOn;
        // The callback only logs the close result and shows a tip when the video appears; it
        // grants no reward itself.
        NetworkRequests.playRewardVideo(this, rewardCode, adPlatform, new AdCallback() {
            @Override
            public void onClose(AdResult result) {
                DebugConfig.log("onClose-->result:" + result.toString());
            }

            @Override
            public void onShow() {
                ToastUtils.showAdTip();
            }
        });
    }

}

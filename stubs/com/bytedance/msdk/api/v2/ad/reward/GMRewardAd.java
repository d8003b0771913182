// Stand-in for the GroMore SDK (com.bytedance.msdk): a rewarded video without a player. A load
// succeeds on the main looper unless the unit id is empty; show reports show, video complete,
// reward (with the slot's custom data) and close, in order.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.GMStandIn;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private GMAdSlotRewardVideo slot;
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        GMStandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (callback != null) callback.onRewardVideoLoadFail(GMStandIn.emptyIdError());
                return;
            }
            ecpmInfo = GMStandIn.ecpmInfo(adUnitId);
            ready = true;
            if (callback == null) return;
            callback.onRewardVideoAdLoad();
            GMStandIn.post(callback::onRewardVideoCached);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The ecpm info of the loaded ad; null before a load succeeded. */
    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    /** Plays the loaded ad once; with none loaded, reports a show failure. */
    public void showRewardAd(Activity activity) {
        if (!ready) {
            GMStandIn.post(() -> {
                if (listener != null) listener.onRewardedAdShowFail(new AdError(40002, "no ad ready"));
            });
            return;
        }
        ready = false;
        RewardItem reward = new RewardItem(slot == null ? null : slot.customData);
        GMStandIn.postInOrder(() -> {
            if (listener != null) listener.onRewardedAdShow();
        }, () -> {
            if (listener != null) listener.onVideoComplete();
        }, () -> {
            if (listener != null) listener.onRewardVerify(reward);
        }, () -> {
            if (listener != null) listener.onRewardedAdClosed();
        });
    }
}

// Stand-in for the TopOn SDK (com.anythink): auto-loaded rewarded video without a player. A load
// succeeds on the main looper unless the placement id is empty or every source of the placement is
// rejected by the filters set through ATSDK ("filtered"); show reports start, end, reward, close.
// The local extra set for a placement comes back in the info of its ads.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATRewardVideoAutoAd {
    static final Map<String, ATAdInfo> ready = new HashMap<>();
    static final Set<String> loading = new HashSet<>();
    static final Map<String, Map<String, Object>> localExtras = new HashMap<>();
    static ATRewardVideoAutoLoadListener loadListener;

    /** Starts loading each placement that is neither loaded nor loading. */
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds == null) return;
        for (String id : placementIds) {
            if (!ready.containsKey(id) && loading.add(id)) ATStandIn.post(() -> load(id));
        }
    }

    private static void load(String id) {
        loading.remove(id);
        AdError error = null;
        if (TextUtils.isEmpty(id)) {
            error = ATStandIn.emptyIdError();
        } else {
            ATAdInfo info = ATStandIn.firstUnfiltered(id, localExtras.get(id));
            if (info == null) error = new AdError("2005", "filtered: every ad source of " + id + " is filtered");
            else ready.put(id, info);
        }
        if (loadListener == null) return;
        if (error == null) loadListener.onRewardVideoAutoLoaded(id);
        else loadListener.onRewardVideoAutoLoadFail(id, error);
    }

    /** Kept for the placement's next loads. */
    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
        localExtras.put(placementId, extra);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(loading.contains(placementId), ready.containsKey(placementId));
    }

    /** Plays the loaded ad once; with none loaded, reports a play failure. */
    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = ready.remove(placementId);
        if (listener == null) return;
        if (info == null) {
            ATStandIn.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready"), null));
            return;
        }
        ATStandIn.postInOrder(() -> listener.onRewardedVideoAdPlayStart(info),
                () -> listener.onRewardedVideoAdPlayEnd(info),
                () -> listener.onReward(info),
                () -> listener.onRewardedVideoAdClosed(info));
    }
}

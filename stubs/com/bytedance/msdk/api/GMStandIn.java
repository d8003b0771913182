// Stand-in for the GroMore SDK (com.bytedance.msdk): not a GroMore class; the helpers the other
// GroMore stand-ins share (main-looper posts, the plain "AD" view, ecpm info built from the request).
package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.anythink.core.api.ATStandIn;

import java.util.UUID;

public final class GMStandIn {
    /** The ad network platform ids the app's own code knows (RewardVideoListener); one is picked by the unit id's hash. */
    static final int[] PLATFORM_IDS = {1, 7, 3};

    public static void post(Runnable r) {
        ATStandIn.post(r);
    }

    /** Posts each step after the one before has run, so what a step posts runs before the next step. */
    public static void postInOrder(Runnable... steps) {
        ATStandIn.postInOrder(steps);
    }

    public static AdError emptyIdError() {
        return new AdError(40001, "ad unit id is empty");
    }

    /** The ecpm info of one load of the unit: values from the unit id's hash, a fresh request id. */
    public static GMAdEcpmInfo ecpmInfo(String adUnitId) {
        int h = adUnitId.hashCode() & 0x7fffffff;
        int platformId = PLATFORM_IDS[h % PLATFORM_IDS.length];
        String preEcpm = String.valueOf((double) (h % 5000 + 100));
        return new GMAdEcpmInfo(preEcpm, "level_" + (h / 7 % 3 + 1), platformId, UUID.randomUUID().toString());
    }

    /** A plain view that shows it is an ad, in GroMore's colour. */
    public static TextView adView(Context context, Runnable onClick) {
        TextView view = ATStandIn.adView(context, onClick);
        view.setBackgroundColor(Color.rgb(0xe0, 0x4a, 0x2f));
        return view;
    }
}

// Stand-in for the TopOn SDK (com.anythink): not a TopOn class; the helpers the other TopOn
// stand-ins share (main-looper posts, the plain "AD" view, ad info built from the request, the filter).
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ATStandIn {
    /** The network firm ids the app's own code knows (RewardVideoListener); a placement's order is rotated by its hash. */
    static final int[] FIRM_IDS = {15, 28, 8};

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts each step after the one before has run, so what a step posts runs before the next step. */
    public static void postInOrder(Runnable... steps) {
        postFrom(steps, 0);
    }

    private static void postFrom(Runnable[] steps, int i) {
        if (i < steps.length) post(() -> {
            steps[i].run();
            postFrom(steps, i + 1);
        });
    }

    public static AdError emptyIdError() {
        return new AdError("2002", "placement id is empty");
    }

    /** The ad info of the source at position i of the placement's waterfall, with a fresh show id. */
    public static ATAdInfo adInfo(String placementId, int i) {
        int h = placementId.hashCode() & 0x7fffffff;
        int firmId = FIRM_IDS[(h + i) % FIRM_IDS.length];
        double ecpm = (h % 3000 + 100 + firmId * 7) / 100.0;
        String adsourceId = String.valueOf((placementId + firmId).hashCode() & 0x7fffffff);
        return new ATAdInfo(firmId, ecpm, "exact", UUID.randomUUID().toString(), adsourceId,
                placementId + "_" + firmId);
    }

    /**
     * The first source of the placement's waterfall that no filter set through ATSDK rejects, or
     * null; it carries the given local extra.
     */
    public static ATAdInfo firstUnfiltered(String placementId, Map<String, Object> localExtra) {
        for (int i = 0; i < FIRM_IDS.length; i++) {
            ATAdInfo info = adInfo(placementId, i);
            info.localExtra = localExtra;
            if (!isFiltered(placementId, info)) return info;
        }
        return null;
    }

    static boolean isFiltered(String placementId, ATAdInfo info) {
        List<String> ids = ATSDK.filterFirmIds.get(placementId);
        if (ids != null && ids.contains(String.valueOf(info.getNetworkFirmId()))) return true;
        if (ATSDK.adFilter == null) return false;
        boolean applies = ATSDK.filterCodes == null;
        if (!applies) for (String code : ATSDK.filterCodes) applies |= placementId.equals(code);
        return applies && ATSDK.adFilter.isAdFilter(info, null);
    }

    /** A plain view that shows it is an ad. */
    public static TextView adView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        view.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        if (onClick != null) view.setOnClickListener(v -> onClick.run());
        return view;
    }
}

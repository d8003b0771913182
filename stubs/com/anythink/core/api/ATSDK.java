// Stand-in for the TopOn SDK (com.anythink): records init, channel and the network filters;
// the rewarded-video stand-in consults the filters before it delivers an ad.
package com.anythink.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ATSDK {
    static Context context;
    static String appId, appKey, channel;
    static boolean networkLogDebug, adLogoVisible = true;
    static final Map<String, List<String>> filterFirmIds = new HashMap<>();
    static String[] filterCodes;
    static IATAdFilter adFilter;

    public static void init(Context c, String id, String key) {
        context = c.getApplicationContext();
        appId = id;
        appKey = key;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setAdLogoVisible(boolean visible) {
        adLogoVisible = visible;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        filterFirmIds.put(placementId, firmIds == null ? new ArrayList<>() : new ArrayList<>(firmIds));
    }

    /** codes null: the filter applies to every placement. */
    public static void setATAdFilter(String[] codes, IATAdFilter filter) {
        filterCodes = codes == null ? null : codes.clone();
        adFilter = filter;
    }
}

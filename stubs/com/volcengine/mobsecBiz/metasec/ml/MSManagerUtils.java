// Stand-in for the Volcengine security SDK (com.volcengine): keeps one MSManager per app id.
// initToken only records the request: with no licence no token is produced and no observer is told.
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MSManagerUtils {
    static Context context;
    static final Map<String, MSManager> managers = new HashMap<>();

    public static void init(Context c, MSConfig config) {
        context = c.getApplicationContext();
        managers.put(config.appId, new MSManager(config));
    }

    public static void initToken(String appId) {
        get(appId).tokenRequested = true;
    }

    /** The manager for the app id; one without config (and without a token) when init was not called. */
    public static MSManager get(String appId) {
        return managers.computeIfAbsent(appId, id -> new MSManager(null));
    }
}

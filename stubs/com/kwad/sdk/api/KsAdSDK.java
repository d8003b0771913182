// Stand-in for the Kuaishou ad SDK (com.kwad): records the init; no Kuaishou ads are served.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static Context context;
    static SdkConfig config;

    public static void init(Context c, SdkConfig sdkConfig) {
        context = c.getApplicationContext();
        config = sdkConfig;
    }
}

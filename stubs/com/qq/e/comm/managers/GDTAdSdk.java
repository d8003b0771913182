// Stand-in for the GDT ad SDK (com.qq.e): records the init; no GDT ads are served.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    static Context context;
    static String appId;

    public static void init(Context c, String id) {
        context = c.getApplicationContext();
        appId = id;
    }
}

// Stand-in for Umeng's common SDK (com.umeng): records the init and sends nothing; getOaid answers
// on the main looper with an id derived from the device's ANDROID_ID or, when there is none, from
// a UUID kept in the SharedPreferences file "umeng_oaid".
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static Context context;
    static String appKey, channel, pushSecret;
    static int deviceType;
    static boolean logEnabled;

    public static void init(Context c, String key, String ch, int type, String secret) {
        context = c.getApplicationContext();
        appKey = key;
        channel = ch;
        deviceType = type;
        pushSecret = secret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void getOaid(Context c, OnGetOaidListener listener) {
        Context app = c.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid(app)));
    }

    private static String oaid(Context c) {
        String androidId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        SharedPreferences prefs = c.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE);
        String kept = prefs.getString("oaid", null);
        if (kept == null) {
            kept = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", kept).apply();
        }
        return kept;
    }
}

// Stand-in for the GroMore SDK (com.bytedance.msdk): its debug log, written to android.util.Log.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("TTMediationSDK", message);
    }
}

package app.ads.mediation;

import android.util.Log;

/**
 * The ad module's log. Debug and info lines are written only while debug is on; errors always.
 */
public class AdLogger {
    public static final String TAG = "AdSdk";
    public static boolean debug;

    public static void debug(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        if (debug) {
            Log.i(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}

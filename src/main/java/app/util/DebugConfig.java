/*
 * Writes debug lines under the tag "app" only while debug is true.
 */
package app.util;

import android.util.Log;

public class DebugConfig {
    public static boolean debug = false;

    public static void log(String message) {
        if (debug) {
            Log.d("app", message);
        }
    }
}

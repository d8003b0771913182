package install.core;

import android.util.Log;

/**
 * Writes the install code's log lines under one tag.
 */
public class Logger {

    public static final String TAG = "BDInstall";

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}

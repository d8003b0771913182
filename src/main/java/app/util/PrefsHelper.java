/*
 * Opens the "app" preferences once, on first use, and keeps a single shared editor for them.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meta.source.App;

/**
 * The app's preferences, opened on first use.
 */
public class PrefsHelper {
    public static volatile PrefsHelper instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    PrefsHelper helper = new PrefsHelper();
                    helper.preferences = App.instance.getSharedPreferences("app", Context.MODE_PRIVATE);
                    helper.editor = helper.preferences.edit();
                    // The instance is published only after preferences and editor are set, so an
                    // unlocked check never sees a half-filled helper.
                    instance = helper;
                }
            }
        }
        return instance;
    }
}

package app.ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.meta.source.App;

/**
 * The ad module's own preferences. AdSdkManager.init points them at the "<package>.sdk" file;
 * ensureInit opens that file when the ads are used before init.
 */
public class PrefsHelper {
    public static volatile PrefsHelper instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public static void ensureInit() {
        PrefsHelper helper = getInstance();
        if (helper.preferences == null) {
            helper.preferences = App.instance.getSharedPreferences(App.instance.getPackageName() + ".sdk", Context.MODE_PRIVATE);
            helper.editor = helper.preferences.edit();
        }
    }
}

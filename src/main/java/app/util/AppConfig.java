/*
 * Static holder for the app's texts and server config, with small helpers. strings.json is parsed
 * on first use and cached. The helpers parse numbers with defaults, check installed packages, copy
 * to the clipboard, render HTML, open a QQ group and find the activity behind a context.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meta.source.App;
import com.meta.source.user.bean.AppConfigBean;
import com.meta.source.user.bean.StringJson;

/**
 * The app's texts, hosts and SDK keys (StringJson, from assets/strings.json) and the config that
 * the server sends at start (config).
 */
public class AppConfig {
    /**
     * The server's start config; nothing in this class sets it.
     */
    public static AppConfigBean config;
    public static StringJson stringJson;
    public static String bannerImg;

    public interface ConfigListener {
    }

    public static StringJson getStringJson() {
        // Parsed once and then cached. StartupTask calls this off the main thread, so later calls
        // usually find it ready.
        if (stringJson == null) {
            stringJson = new Gson().fromJson(ToastUtils.readFromAssets(App.instance, "strings.json"), StringJson.class);
        }
        return stringJson;
    }

    /**
     * Text is trimmed first. Null or non-numeric text gives the default, because both
     * NullPointerException and NumberFormatException are RuntimeExceptions. For example, " 42 "
     * gives 42, while "4.2" and null give defaultValue.
     */
    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Works like toInt, so " 1e3 " gives 1000.0, and null or "abc" gives defaultValue.
     */
    public static double toDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // The package counts as installed when the package manager knows it;
            // NameNotFoundException means it does not.
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setBannerImg(String url) {
        bannerImg = url;
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false with no clipboard service, or when the text is null or empty.
        if (manager == null || TextUtils.isEmpty(text)) {
            return false;
        }
        // The clip has no label.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /**
     * Server texts may carry simple HTML (colours, line breaks).
     */
    public static CharSequence formatText(String text) {
        // Null or empty text gives "" instead of being passed to Html.fromHtml.
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Opens QQ on the group that the key names; false when QQ can't take it.
     */
    public static boolean joinQqGroup(Activity activity, String key) {
        // The key is appended as it is, without encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // NEW_TASK lets QQ open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The activity behind a context, or null.
     */
    public static Activity getActivity(Context context) {
        // Follows the ContextWrapper chain, so a theme wrapper around an activity still returns
        // that activity. An Application context ends at a base context that is not a wrapper, and
        // the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Static helpers for toasts, a notification sound, and facts about the installed app and device.
 * Most of them reach the app through App.instance, which App.onCreate sets, so they need onCreate
 * to have run first. The ringtone and oaid fields are state shared across all callers: the sound
 * is held so the next one can stop it, and the id is cached after its first read from preferences.
 * The rest reads the package, manifest meta-data, assets and string resources on each call.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.meta.source.App;
import com.meta.source.net.bean.Channel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Toasts, sounds, and what the app knows of itself and its device.
 */
public class ToastUtils {
    /**
     * Cached copy of the value stored under the "oid" preference key; while it stays null or
     * empty, each getCachedOaid call reads preferences again.
     */
    public static String oaid;
    /**
     * The sound now playing, or null; kept so stopSound can stop it before a new one starts.
     */
    public static Ringtone ringtone;

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message, int duration) {
        // Null or empty text shows nothing, so a config text that is missing skips its toast
        // without error.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(App.instance, message, duration).show();
        }
    }

    /**
     * Tells the user that what follows is an ad.
     */
    public static void showAdTip() {
        show(AppConfig.getStringJson().getAd_tips());
    }

    public static void playSound() {
        // Stopping first means at most one sound plays at a time, and the old reference is
        // dropped.
        stopSound();
        ringtone = RingtoneManager.getRingtone(App.instance, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone returns null when the default notification sound cannot be resolved, so play
        // is guarded.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void stopSound() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    public static void notifyReward() {
        playSound();
    }

    public static String getPackageName() {
        return App.instance.getPackageName();
    }

    public static String getPackagePrefix() {
        // The prefix is the whole package name.
        return getPackageName();
    }

    public static String getCachedOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = PrefsHelper.getInstance().preferences.getString("oid", null);
        }
        return oaid;
    }

    public static Channel getChannel() {
        String name = getMetaData(App.instance, "channel");
        // A missing channel name falls back to "official"; a missing channel_id stays null.
        return new Channel(getMetaData(App.instance, "channel_id"), TextUtils.isEmpty(name) ? "official" : name);
    }

    public static String readFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read reports the end of the stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A missing asset or a failed read gives null, so callers must check for it.
            return null;
        }
    }

    /**
     * The Android id, or else an id made once and kept in the preferences.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID may be null or empty; then a random UUID is made once and stored under
        // "device_id", so later calls return that same id.
        if (TextUtils.isEmpty(id)) {
            PrefsHelper prefs = PrefsHelper.getInstance();
            id = prefs.preferences.getString("device_id", null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                prefs.editor.putString("device_id", id);
                prefs.editor.commit();
            }
        }
        return id;
    }

    public static int getVersionCode() {
        try {
            return App.instance.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for a version that could not be read.
            return 0;
        }
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.getString gives null for a missing key or a non-string value, so meta-data
            // written as a number reads as null.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A string resource by its name, or null when the app has none.
     */
    public static String readString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no string of that name exists.
        return id == 0 ? null : context.getString(id);
    }
}

package app.util.risk;

import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.meta.source.App;

import java.io.File;

/**
 * Checks the device for what rewards must not run on: an emulator, a root su binary, an attached
 * debugger, USB debugging, or a proxy. first tells whether the device is risky, second names the
 * findings.
 */
public class RiskCheck {

    public static Pair<Boolean, String> check() {
        StringBuilder found = new StringBuilder();
        if (Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")) {
            found.append("(模拟器)");
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                found.append("(root)");
                break;
            }
        }
        if (Debug.isDebuggerConnected()) {
            found.append("(调试)");
        }
        if (Settings.Global.getInt(App.instance.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            found.append("(USB调试)");
        }
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            found.append("(代理)");
        }
        return Pair.create(found.length() > 0, found.toString());
    }
}

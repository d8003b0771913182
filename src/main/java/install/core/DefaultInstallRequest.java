/*
 * Sends the provider's app id, channel and device id as a form to install/report. It counts the
 * send a success only when the JSON answer's code is 200, and only then saves the info as JSON
 * under install_info in the ug_install_op_pref preferences.
 */
package install.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import device.info.InfoProvider;
import device.info.NetworkClient;

/**
 * Reports the provider's install info to the server. Once the server takes it, the info is saved
 * where InstallManager reads it before init.
 */
public class DefaultInstallRequest extends InstallRequest {

    public final InstallSettings config;
    public final InfoProvider infoProvider;
    public final NetworkClient networkClient;

    public DefaultInstallRequest(InstallSettings config, InfoProvider infoProvider, LaunchCallback state,
                                 NetworkClient networkClient) {
        this.config = config;
        this.infoProvider = infoProvider;
        this.networkClient = networkClient;
    }

    @Override
    public boolean send() {
        InstallInfo info = infoProvider.getInstallInfo();
        Map<String, String> form = new LinkedHashMap<>();
        form.put("app_id", info.appId);
        form.put("channel", info.channel);
        form.put("device_id", info.deviceId);
        try {
            // A missing code reads as 0 and fails. An answer that isn't JSON, or a host that can't
            // be reached, throws and is logged before send returns false.
            if (new JSONObject(networkClient.post("install/report", form)).optInt("code") != 200) {
                return false;
            }
        } catch (Exception e) {
            InstallLog.logger.error("install request error", e);
            return false;
        }
        // Written with apply, so send can return true before the save reaches disk.
        config.context.getSharedPreferences("ug_install_op_pref", Context.MODE_PRIVATE).edit()
                .putString("install_info", info.toJson()).apply();
        return true;
    }
}

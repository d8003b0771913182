package install.core;

import com.google.gson.Gson;

/**
 * The ids of this install, kept as JSON.
 */
public class InstallInfo {

    public String appId;
    public String channel;
    public String deviceId;

    public InstallInfo(String appId, String channel, String deviceId) {
        this.appId = appId;
        this.channel = channel;
        this.deviceId = deviceId;
    }

    /**
     * Null for null JSON; throws on JSON that isn't an install info.
     */
    public static InstallInfo parse(String json) {
        return new Gson().fromJson(json, InstallInfo.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

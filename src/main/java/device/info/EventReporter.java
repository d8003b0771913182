/*
 * One shared instance holds the app id, channel and device id passed to the last onEvent call, in
 * volatile fields that other threads read.
 */
package device.info;

/**
 * Keeps the ids last reported for this install.
 */
public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public volatile String appId;
    public volatile String channel;
    public volatile String deviceId;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void onEvent(String appId, String channel, String deviceId) {
        this.appId = appId;
        this.channel = channel;
        this.deviceId = deviceId;
    }
}

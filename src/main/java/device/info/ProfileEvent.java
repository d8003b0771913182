package device.info;

import install.core.InstallInfo;

/**
 * Posted with install info that has an app id and a channel.
 */
public class ProfileEvent {

    public final InstallInfo info;

    public ProfileEvent(InstallInfo info) {
        this.info = info;
    }
}

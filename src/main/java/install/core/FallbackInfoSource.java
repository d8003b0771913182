package install.core;

import device.info.InstallInfoSource;

/**
 * Used where the network isn't available: it has no live install info.
 */
public class FallbackInfoSource implements InstallInfoSource {

    @Override
    public InstallInfo getInstallInfo() {
        return null;
    }
}

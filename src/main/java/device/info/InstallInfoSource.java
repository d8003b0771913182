package device.info;

import install.core.InstallInfo;

/**
 * Where the install info is read from.
 */
public interface InstallInfoSource {

    InstallInfo getInstallInfo();
}

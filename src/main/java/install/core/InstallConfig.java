/*
 * Interface that exposes install identifiers: app id, channel, device id, version code, install
 * and update timestamps, and user agent.
 */
package install.core;

public interface InstallConfig {

    //获取AppId
    String getAppId();

    String getChannel();

    String getDeviceId();

    int getVersionCode();

    long getFirstInstallTime();

    long getCreateTime();

    long getUpdateTime();

    String getUserAgent();

}

package install.core;

import android.app.Application;

import app.util.AppConfig;
import app.util.ToastUtils;
import device.info.InstallInfoSource;

/**
 * The live install info: the app's id and channel and this device's id, read on each call.
 */
public class ProviderInfoSource implements InstallInfoSource {

    public Application application;

    public void init(Application application) {
        this.application = application;
    }

    @Override
    public InstallInfo getInstallInfo() {
        return new InstallInfo(AppConfig.getStringJson().getApp_id(),
                ToastUtils.getMetaData(application, "channel"), ToastUtils.getDeviceId());
    }
}

package install.core;

import android.app.Application;
import android.content.Context;

import app.util.AppConfig;
import app.util.ToastUtils;
import device.info.InfoProvider;

/**
 * The live install info: the app's id and channel and this device's id, read on each call. It is
 * ready once it has its Application, and asks for a report while no install info is saved.
 */
public class ProviderInfoSource implements InfoProvider {

    public Application application;

    public void init(Application application) {
        this.application = application;
    }

    @Override
    public InstallInfo getInstallInfo() {
        return new InstallInfo(AppConfig.getStringJson().getApp_id(),
                ToastUtils.getMetaData(application, "channel"), ToastUtils.getDeviceId());
    }

    @Override
    public boolean isReady() {
        return application != null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean needsRefresh() {
        return !application.getSharedPreferences("ug_install_op_pref", Context.MODE_PRIVATE).contains("install_info");
    }

    @Override
    public boolean isNewVersion() {
        return false;
    }

    @Override
    public boolean isUpdated() {
        return false;
    }
}

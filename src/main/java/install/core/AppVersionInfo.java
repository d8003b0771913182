/*
 * Keeps the Context taken from an InstallEnv and builds, on request, the PackageInfo of the app's
 * own package.
 */
package install.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import device.info.SingletonHolder;

/**
 * AppVersionInfo.java —— 缓存app的PackageInfo
 *
 */
public final class AppVersionInfo {

    public final Context context;

    public final String versionName;

    /**
     * create asks the PackageManager for the context's own package with flags 0. Any Throwable is
     * logged and null is returned, so callers must handle a null PackageInfo.
     */
    public final SingletonHolder<PackageInfo> packageInfoCache = new SingletonHolder<PackageInfo>() {
        @Override
        public PackageInfo create(Object... params) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Throwable e) {
                InstallLog.logger.error("AppVersionCompat#getPackageInfo error", e);
            }
            return packageInfo;
        }
    };

    public AppVersionInfo(InstallEnv installEnv) {
        context = installEnv.context;
        // 版本名固定为空字符串
        this.versionName = "";
    }


}

/*
 * Holds process-wide install state and answers getInstallInfo. Once sSettings has a context, info
 * comes from an InstallInfoSource built from that context. It is a ProviderInfoSource initialised
 * with the Application when NetworkRequests.isConnected is true, and a FallbackInfoSource
 * otherwise. Before that, it parses the install info saved in preferences, and returns null when
 * no context is available.
 */
package install.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.bytedance.bdinstall.BDInstallProvider;

import device.info.InstallImpl;
import device.info.InstallInfoSource;
import device.info.SingletonHolder;
import install.util.NetworkRequests;

public final class InstallManager {

    public static volatile InstallImpl sInstallImpl = new InstallImpl.DefaultInstallImpl();

    /**
     * params[0] must be a Context. Because the choice depends on connectivity at creation time,
     * the kind of source depends on the network state at that moment.
     */
    public static final SingletonHolder<InstallInfoSource> sInfoSourceCache = new SingletonHolder<InstallInfoSource>() {
        @Override
        public InstallInfoSource create(Object... params) {
            Context context = (Context) params[0];
            InstallInfoSource source;
            if (NetworkRequests.isConnected(context)) {
                source = new ProviderInfoSource();
                // A context that is an Application, or null, passes through unchanged. Any other
                // context is replaced by its application context before the cast to Application.
                context = context instanceof Application || context == null ? context : context.getApplicationContext();
                ((ProviderInfoSource) source).init((Application) context);
            } else {
                source = new FallbackInfoSource();
            }
            return source;
        }
    };


    @SuppressLint({"CI_StaticFieldLeak", "StaticFieldLeak"})
    public static volatile InstallSettings sSettings = null;

    static {
        // The instance is discarded, so only its constructor's side effects matter. They run once,
        // when the class loads.
        new InstallInitializer();
    }

    public static final SingletonHolder<InstallInfo> sInstallInfoCache = new SingletonHolder<InstallInfo>() {
        @Override
        public InstallInfo create(Object... params) {
            Context context = (Context) params[0];
            InstallInfo info = null;
            try {
                SharedPreferences sp = context.getSharedPreferences("ug_install_op_pref", Context.MODE_PRIVATE);
                // The stored JSON-like string is read with a null default. Any exception while
                // reading or parsing is printed, and null is returned.
                info = InstallInfo.parse(sp.getString("install_info", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }
    };

    /**
     * Before init, falls back to the install info saved in preferences.
     */
    @Nullable
    public static InstallInfo getInstallInfo() {
        // Install info counts as initialised only when both sSettings and its context are
        // non-null.
        if (sSettings == null || sSettings.context == null) {
            Context context = BDInstallProvider.v;
            InstallLog.warn("BDInstall#getInstallInfo error, not init yet!");
            if (context == null) {
                return null;
            }
            return sInstallInfoCache.get(context);
        }
        // After init, the source is always obtained with sSettings.context as its argument.
        return sInfoSourceCache.get(sSettings.context).getInstallInfo();
    }


}

package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.PrefsHelper;

import com.bumptech.glide.load.model.stream.NetworkRequests;
import com.bytedance.bdinstall.BDInstallProvider;
import com.meta.source.user.bean.StringJson;

import device.info.EventHub;
import install.core.InstallManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the API server stand-in on the port the app's config names, and a clean
 * slate of the app's singletons for each test.
 */
public final class Fixtures {
    /**
     * The app's config names 18361; parallel runs may pass another with -Dtest.port.
     */
    public static final int PORT = Integer.getInteger("test.port", 18361);

    public static ApiServer startServer() {
        reset();
        return ApiServer.start(PORT);
    }

    public static void reset() {
        PrefsHelper.instance = null;
        UserSession.instance = null;
        AppConfig.config = null;
        NetworkRequests.userId = null;
        NetworkRequests.requesting = false;
        NetworkRequests.retrofits.clear();
        BDInstallProvider.v = null;
        InstallManager.sInstance = null;
        InstallManager.sInstallInfoCache.instance = null;
        InstallManager.sInstallerCache.instance = null;
        EventHub.latest.clear();
        if (PORT != 18361) {
            try {
                Field host = StringJson.class.getDeclaredField("host");
                host.setAccessible(true);
                host.set(AppConfig.getStringJson(), "http://127.0.0.1:" + PORT + "/");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.PrefsHelper;

import com.bumptech.glide.load.model.stream.NetworkRequests;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the API server stand-in on the port the app's config names, and a clean
 * slate of the app's singletons for each test.
 */
public final class Fixtures {
    public static final int PORT = 18361;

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

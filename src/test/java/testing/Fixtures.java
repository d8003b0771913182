/*
 * Shared test helpers. startServer clears the app's static state and then starts the local API
 * server. login signs in through the app's own user API, and waitFor pumps the main looper until a
 * condition holds. reset must run before each test's first screen. The singletons, caches and
 * flags it nulls or clears are static, and otherwise they would carry one test's user, config, ad
 * state and install info into the next test.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.report.AdReporter;
import ads.core.loader.TopOnAdManager;
import ads.core.loader.TopOnRewardManager;
import apiserver.ApiServer;
import app.ads.AdCodeConfig;
import app.ads.AdSdkManager;
import app.ads.mediation.InterstitialManager;
import app.ads.mediation.NativeAdLoader;
import app.ads.mediation.RewardAdManager;
import app.answer.reward.CoinTimers;
import app.net.callback.ApiCallback;
import app.user.UserSession;
import app.user.api.UserApi;
import app.user.callback.UserInfoCallback;
import app.util.AppConfig;
import app.util.DebugConfig;
import app.util.PrefsHelper;

import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import common.net.NetworkRequests;
import com.bytedance.bdinstall.BDInstallProvider;
import com.meta.source.App;
import com.meta.source.user.bean.StringJson;

import device.info.EventHub;
import install.core.InstallManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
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

    /**
     * reset runs first, so no session or config cached by the previous test reaches the new
     * server.
     */
    public static ApiServer startServer() {
        reset();
        return ApiServer.start(PORT);
    }

    public static void reset() {
        PrefsHelper.instance = null;
        UserSession.instance = null;
        AppConfig.config = null;
        // The user id that requests carry. The tests' logIn helper sets it again.
        NetworkRequests.userId = null;
        NetworkRequests.requesting = false;
        // Cleared so that no client built during an earlier test is reused.
        NetworkRequests.retrofits.clear();
        BDInstallProvider.v = null;
        InstallManager.sSettings = null;
        InstallManager.sInstallInfoCache.instance = null;
        InstallManager.sInfoSourceCache.instance = null;
        EventHub.latest.clear();
        NetworkRequests.topOnSdk = null;
        NetworkRequests.groMoreSdk = null;
        NetworkRequests.interstitials.clear();
        DebugConfig.debug = false;
        AdSdkManager.initialized = false;
        app.ads.mediation.PrefsHelper.instance = null;
        AdReporter.instance = null;
        AdCodeConfig.instance = null;
        AdCodeConfig.configCodes = null;
        RewardAdManager.instance = null;
        InterstitialManager.instance = null;
        NativeAdLoader.instance = null;
        TopOnRewardManager.instance = null;
        TopOnAdManager.instance = null;
        CoinTimers.instance = null;
        ATSDK.setATAdFilter(null, null);
        clear(ATSDK.class, "filterFirmIds");
        clear(ATRewardVideoAutoAd.class, "ready", "loading", "localExtras");
        // The config already points at 18361, so only another port needs the host rewritten. The
        // rewrite sets the private host field of the config's StringJson by reflection.
        if (PORT != 18361) {
            try {
                Field host = StringJson.class.getDeclaredField("host");
                host.setAccessible(true);
                host.set(AppConfig.getStringJson(), "http://127.0.0.1:" + PORT + "/");
            } catch (ReflectiveOperationException e) {
                // If the host field is renamed or missing, the test fails at once.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Empties the ad SDK stand-ins' static maps and sets, which outlive a test.
     */
    static void clear(Class<?> type, String... fields) {
        try {
            // Each named field must be static and hold a Map or a Collection. Anything else fails
            // with ClassCastException, and a null value fails with NullPointerException.
            for (String name : fields) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    ((Collection<?>) value).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs this device in as the app does at start, so requests carry the user id.
     */
    public static void login() {
        List<Object> done = new ArrayList<>();
        // Calls login with "0" and an empty string on the io scheduler. The result is delivered on
        // the main thread, so the callback runs while waitFor idles the looper.
        NetworkRequests.getInstance().create(UserApi.class).login("0", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoCallback(App.instance, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        done.add(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed login stops the test with the server's message.
                        throw new AssertionError(message);
                    }
                }));
        // Returns once the success callback has run.
        waitFor(() -> !done.isEmpty());
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds in milliseconds. The condition is checked before any idling,
        // so a condition that is already true returns at once.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs main-thread work that background threads have posted. The short sleep
            // gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

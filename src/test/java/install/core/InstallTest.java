/*
 * Tests the install component: the report the app sends at start, the retry after the server
 * refuses it, and where InstallManager gets its info before and after init. It also tests the
 * worker thread helpers and the cached package info. setUp starts the local server with fresh
 * singletons, opens the preference file the component writes to, and sets up BDInstallProvider.
 * reports returns the recorded install/report requests, or an empty list when none has arrived.
 */
package install.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import apiserver.ApiServer;
import com.bytedance.bdinstall.BDInstallProvider;
import app.util.ToastUtils;
import com.meta.source.main.view.SplashActivity;
import device.info.EventHub;
import device.info.ProfileEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testing.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    ApiServer server;
    Application app;
    SharedPreferences saved;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        app = RuntimeEnvironment.getApplication();
        // The tests check the install_info key in this file to see whether a report has succeeded.
        saved = app.getSharedPreferences("ug_install_op_pref", Context.MODE_PRIVATE);
        // the app's providers start with it
        Robolectric.setupContentProvider(BDInstallProvider.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    List<Map<String, String>> reports() {
        return server.received.getOrDefault("install/report", Collections.emptyList());
    }

    @Test
    public void theAppsStartReportsItsInstallAgainAfterARefusalAndANewProcessReadsTheSavedInfo() {
        // The first report gets a 500, so no info is saved and a retry follows.
        server.failNext("install/report", 500, "busy");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Fixtures.waitFor(() -> reports().size() == 1);
        assertFalse(saved.contains("install_info"));
        // The retry waits on the clock, so each pass moves Robolectric's clock forward one second
        // until the info is saved.
        Fixtures.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return saved.contains("install_info");
        });
        String deviceId = ToastUtils.getDeviceId();
        assertEquals(2, reports().size());
        // The second report carries the app id, the channel and this device's id.
        assertEquals(Map.of("app_id", "100000", "channel", "official", "device_id", deviceId), reports().get(1));
        assertEquals("official", ((ProfileEvent) EventHub.latest.get(ProfileEvent.class)).info.channel);
        assertEquals(deviceId, InstallManager.getInstallInfo().deviceId);

        // a new process, before init: the saved info
        InstallManager.sSettings = null;
        InstallManager.sInfoSourceCache.instance = null;
        // With the settings and the source cache cleared, the info comes from the install_info
        // value saved above.
        InstallInfo savedInfo = InstallManager.getInstallInfo();
        assertEquals("100000", savedInfo.appId);
        assertEquals(deviceId, savedInfo.deviceId);
    }

    @Test
    public void getInstallInfoIsNullBeforeInitWithNothingSavedAndLiveAfter() {
        // Null when there are no settings and nothing is saved.
        assertNull(InstallManager.getInstallInfo());
        // Once settings exist, the info is built live, without any report being sent.
        InstallManager.sSettings = new InstallSettings(app);
        InstallInfo live = InstallManager.getInstallInfo();
        assertEquals("100000", live.appId);
        assertEquals("official", live.channel);
        assertEquals(ToastUtils.getDeviceId(), live.deviceId);
    }

    @Test
    public void unreadableSavedInfoAndNoNetworkGiveNoInfo() {
        // A saved value that does not parse gives no info, the same as nothing saved.
        saved.edit().putString("install_info", "not json").commit();
        assertNull(InstallManager.getInstallInfo());
        // With no active network, the info stays null even when settings are present.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InstallManager.sSettings = new InstallSettings(app);
        assertNull(InstallManager.getInstallInfo());
    }

    @Test
    public void threadHelperRunsOnItsLooperInlineThereAndOnItsPool() {
        Looper looper = ThreadHelper.getLooper();
        // getLooper returns the same looper on each call.
        assertSame(looper, ThreadHelper.getLooper());
        // A copy-on-write list, because the looper thread, a pool thread and the test thread all
        // touch it.
        List<String> seen = new CopyOnWriteArrayList<>();
        ThreadHelper.runOnLooper(() -> {
            // Called on the looper thread, the nested runOnLooper runs inline. So "inline" is
            // added just before the thread name, bd_install.
            ThreadHelper.runOnLooper(() -> seen.add("inline"));
            seen.add(Thread.currentThread().getName());
        });
        // execute runs on a pool thread that has no looper.
        ThreadHelper.execute(() -> seen.add(Looper.myLooper() == null ? "pool" : "looper"));
        Fixtures.waitFor(() -> seen.size() == 3);
        assertTrue(seen.contains("pool"));
        assertEquals(seen.indexOf("inline") + 1, seen.indexOf("bd_install"));
    }

    @Test
    public void packageInfoIsReadOnceOrNullWhenItCantBe() {
        AppVersionInfo info = new AppVersionInfo(new InstallEnv(app));
        PackageInfo packageInfo = info.packageInfoCache.get();
        assertEquals(app.getPackageName(), packageInfo.packageName);
        // The second get returns the same object, so the package info is read only once.
        assertSame(packageInfo, info.packageInfoCache.get());

        // A context whose package manager throws makes the cache return null instead of failing.
        AppVersionInfo broken = new AppVersionInfo(new InstallEnv(new ContextWrapper(app) {
            @Override
            public PackageManager getPackageManager() {
                throw new IllegalStateException("package manager gone");
            }
        }));
        assertNull(broken.packageInfoCache.get());
    }
}

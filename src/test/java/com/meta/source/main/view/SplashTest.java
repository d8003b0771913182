/*
 * Follows the splash screen's start-up paths against a local ApiServer. These are a first launch
 * that logs in and sets up the SDKs, and a later launch that shows a saved splash ad before the
 * main screen. They also include the redirect to login when WeChat login is open, and the retry
 * after a refused login. launch builds a SplashActivity, waits until it starts the next screen and
 * returns that screen's class name. balances opens a new MainActivity to read the logged-in user's
 * balances.
 */
package com.meta.source.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apiserver.ApiServer;
import app.ads.AdSdkManager;
import app.user.UserSession;
import app.util.PrefsHelper;
import app.util.ToastUtils;

import com.meta.source.App;
import com.meta.source.MainActivity;
import com.meta.source.user.view.LoginActivity;
import com.pandas.subdue.romance.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    ApiServer server;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The activity goes back to the caller through a one-slot array because the return value is
     * already the class name. Waiting with peekNextStartedActivity leaves the intent queued so the
     * return line can still take it.
     */
    static String launch(Activity[] holder) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        holder[0] = splash;
        Fixtures.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash must finish itself once it has moved on.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The profile's coin and money balances on a main screen opened now.
     */
    static String balances() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        return ((TextView) main.findViewById(R.id.coin_money)).getText() + " / " + ((TextView) main.findViewById(R.id.red_money)).getText();
    }

    @Test
    public void firstLaunchLogsInAndOpensTheMainScreenThenASecondLaunchShowsTheSplashAd() {
        // Registers a user under this device's id, so the splash's login finds it with 1200 coins
        // and 30 units of money.
        ApiServer.User first = server.addUser(ToastUtils.getDeviceId());
        first.coins = 1200;
        first.money = 30;
        Activity[] splash = new Activity[1];
        assertEquals(MainActivity.class.getName(), launch(splash));
        // Money 30 is shown as 0.30, and later 215 as 2.15, so the display divides by 100.
        assertEquals("1200 / 0.30", balances());
        assertTrue(App.instance.sdkInitialized);
        assertTrue(AdSdkManager.initialized);
        assertTrue(PrefsHelper.getInstance().preferences.getBoolean("privacy", false));
        assertEquals(server.users.keySet().iterator().next(), UserSession.getInstance().userId);
        // The first launch saves the splash ad id that the second launch reads.
        assertEquals("b_splash_001", PrefsHelper.getInstance().preferences.getString("splash", null));

        // the same process again, as another user: no SDK setup, the saved splash ad shows before
        // the main screen
        first.deviceid = "another phone";
        // Moving the first user off this device id makes the new user the one the next login
        // finds.
        ApiServer.User other = server.addUser(ToastUtils.getDeviceId());
        other.coins = 45000;
        other.money = 215;
        // Clearing the flag lets the later check show that the second launch did not set the ad
        // SDK up again.
        AdSdkManager.initialized = false;
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = second.findViewById(R.id.container);
        // Waits for either an ad in the container or a next screen, so a missing ad fails the
        // assertion below instead of hanging.
        Fixtures.waitFor(() -> container.getChildCount() > 0 || shadowOf(second).peekNextStartedActivity() != null);
        assertTrue(container.getChildCount() > 0);
        Fixtures.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AdSdkManager.initialized);
        // These balances belong to the second user, which shows that the session was replaced.
        assertEquals("45000 / 2.15", balances());
    }

    @Test
    public void openWeChatLoginSendsAnUnboundUserToTheLoginScreen() {
        // With WeChat login opened in the server config, this device's unbound user goes to
        // LoginActivity instead of the main screen.
        server.config.getAsJsonObject("app_config").getAsJsonObject("wechat_login").addProperty("is_open", "1");
        assertEquals(LoginActivity.class.getName(), launch(new Activity[1]));
    }

    @Test
    public void aRefusedLoginShowsTheErrorDialogAndRetrySucceeds() {
        // Only the first login fails, so the retry from the dialog's positive button goes through.
        server.failNext("user/login", 500, "服务繁忙");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fixtures.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("服务繁忙"));
        // Nothing is stored in the session while the login has failed.
        assertEquals("", UserSession.getInstance().userId);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixtures.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.getInstance().userId.isEmpty());
    }
}

/*
 * Drives MainActivity against a fixture API server. setUp creates a user for "device1", gives
 * NetworkRequests its user id, installs a fresh EventObservable whose events land in a list,
 * starts the activity and waits until its first request ends. watch() opens the coin dialog
 * through tapCoin(), presses the receive button for 120 ms and then plays the started reward page
 * to its end or closes it. Tests then check the dialog text, the receive_coin request the server
 * saw, toasts and the countdown.
 */
package app.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import app.answer.dialog.AnswerErrorDialog;
import app.answer.dialog.CoinRewardDialog;
import app.answer.dialog.RewardCoinResultDialog;
import app.event.EventObservable;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.PrefsHelper;

import com.belmetor.platform.view.RewardAdActivity;
import common.net.NetworkRequests;
import com.meta.source.App;
import com.meta.source.MainActivity;
import com.meta.source.main.view.CoinCountdownView;
import com.meta.source.user.bean.StringJson;
import com.pandas.subdue.romance.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.Fixtures;

/**
 * The coin on the main screen: its dialog, the rewarded video, the receipt and the countdown; and
 * the answer data the main screen loads.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRewardTest {
    final StringJson strings = AppConfig.getStringJson();
    /**
     * Receives each object posted to App's observable during the test, such as "money_changed"
     * after a paid claim.
     */
    final List<Object> events = new ArrayList<>();
    ApiServer server;
    ApiServer.User user;
    MainActivity activity;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        PrefsHelper.getInstance().editor.putString("code",
                server.config.getAsJsonObject("app_config").get("ad_code_config").toString()).commit();
        user = server.addUser("device1");
        NetworkRequests.setUserId(user.userid);
        App.instance.observable = new EventObservable();
        App.instance.observable.addObserver((o, event) -> events.add(event));
        activity = Robolectric.setupActivity(MainActivity.class);
        // Creating MainActivity loads the answer data once; waiting for requesting to clear keeps
        // that load from mixing with the test's own requests.
        Fixtures.waitFor(() -> !NetworkRequests.requesting);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle(int seconds) {
        // Moves the paused main looper's clock ahead, running tasks due in that span, so countdown
        // ticks and delayed dismissals happen with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    CoinRewardDialog tapCoin() {
        activity.findViewById(R.id.coin_countdown).performClick();
        // Null when the tap opened no CoinRewardDialog, as while the countdown is running.
        return ShadowDialog.getLatestDialog() instanceof CoinRewardDialog ? (CoinRewardDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Taps the receive button for 120 ms and watches the video, or closes it before its reward. */
    CoinRewardDialog watch(boolean toTheEnd) {
        CoinRewardDialog dialog = tapCoin();
        View button = dialog.findViewById(R.id.dialog_reward);
        long down = SystemClock.uptimeMillis();
        // Down and up share one downTime and are 120 ms apart; the claim reports that as
        // click_time "120".
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 5, 5, 0));
        // Only created here: playing to the end starts and resumes it and runs tasks one by one
        // until it finishes, while the early path taps close on the created page.
        ActivityController<RewardAdActivity> video = Robolectric.buildActivity(RewardAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).create();
        if (toTheEnd) {
            video.start().resume();
            while (!video.get().isFinishing()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        } else {
            video.get().findViewById(R.id.close).performClick();
        }
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aWatchedVideoPaysCoinsThenTheCoinCountsDownAndStaysClosedUntilItEnds() {
        // The server is set to a wait of 3726 s, under its 4000 s maximum, which the countdown
        // checks below rely on.
        server.config.getAsJsonObject("coin").addProperty("wait_time", 3726);
        server.config.getAsJsonObject("coin").addProperty("max_wait_time", 4000);
        CoinRewardDialog dialog = watch(true);
        assertEquals(strings.getCoin_receive(), text(dialog, R.id.dialog_receive));
        idle(1);
        Fixtures.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardCoinResultDialog);

        // The first claim the server received carries the button index, ad source, the 120 ms
        // press and click_adv.
        Map<String, String> sent = server.received.get("coin_video/receive_coin").get(0);
        assertEquals("0", sent.get("btn_index"));
        assertEquals("8", sent.get("ad_source"));
        assertEquals("120", sent.get("click_time"));
        assertEquals("0", sent.get("click_adv"));
        assertFalse(dialog.isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        // The result dialog shows the coins the server credited, and the session balance and the
        // single event follow from it.
        assertEquals("+" + user.coins, text(result, R.id.dg_coin));
        assertEquals(String.valueOf(user.coins), UserSession.getInstance().coinMoney);
        assertEquals("[money_changed]", events.toString());

        result.findViewById(R.id.dg_btn).performClick();
        TextView time = activity.findViewById(R.id.view_time);
        // The first tick comes a few ms after the start, and whole seconds are shown: 3725 s left.
        while (time.length() == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // 3725 s is 3600 + 120 + 5, shown as 1:02:05.
        assertEquals("1:02:05", time.getText().toString());
        // a coin view built again (a recreated screen) takes over the running countdown, then hands it back
        CoinCountdownView again = new CoinCountdownView(activity, null);
        again.startCountdown(0, "3726");
        idle(1);
        // 1:02:04 is 3724 s, one second on from 1:02:05, so the new view continued the running
        // countdown instead of restarting from 3726.
        assertEquals("1:02:04", again.timeView.getText().toString());
        ((CoinCountdownView) activity.findViewById(R.id.coin_countdown)).startCountdown(0, "3726");
        idle(0);
        assertEquals(RewardAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // While the countdown runs, a tap opens no coin dialog.
        assertNull(tapCoin());

        // Running out the full 3726 s ends the countdown: the time view hides and the coin opens
        // its dialog again.
        idle(3726);
        assertEquals(View.GONE, time.getVisibility());
        assertTrue(tapCoin().isShowing());
    }

    @Test
    public void aVideoClosedBeforeItsRewardShowsThePlayErrorAndClaimsNothing() {
        CoinRewardDialog dialog = watch(false);
        // Closing early toasts the play error, leaves the dialog open and sends no claim.
        assertEquals(strings.getCoin_error_play(), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertTrue(dialog.isShowing());
        assertFalse(server.received.containsKey("coin_video/receive_coin"));
    }

    @Test
    public void aRiskyDeviceShowsTheRiskAndClaimsNothing() {
        // Turning on ADB in global settings makes the device count as risky: the toast is the risk
        // text with the suffix shown, the button label reverts and nothing is claimed.
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        CoinRewardDialog dialog = watch(true);
        assertEquals(strings.getRisk() + "(USB调试)", ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(strings.getCoin_btn(), text(dialog, R.id.dialog_receive));
        assertFalse(server.received.containsKey("coin_video/receive_coin"));
    }

    @Test
    public void aRefusedClaimShowsTheServersMessageAndResetsTheButton() {
        // The next claim gets a 400 with this message, which is toasted as is; the button returns
        // to its label, the dialog stays, no coins are credited and no event fires.
        server.failNext("coin_video/receive_coin", 400, "今日金币已领完");
        CoinRewardDialog dialog = watch(true);
        assertEquals(strings.getCoin_receive(), text(dialog, R.id.dialog_receive));
        idle(1);
        Fixtures.waitFor(() -> "今日金币已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(strings.getCoin_btn(), text(dialog, R.id.dialog_receive));
        assertTrue(dialog.isShowing());
        assertEquals(0, user.coins);
        assertTrue(events.isEmpty());
    }

    @Test
    public void theMainScreenLoadsTheAnswerDataOnceAtATimeAndAFailureShowsTheErrorDialog() {
        // One load already happened during setUp.
        assertEquals(1, server.received.get("answer/index").size());
        // With requesting set, loadAnswer sends nothing, so the count reaches 2 only through the
        // failing call below.
        NetworkRequests.requesting = true;
        activity.loadAnswer();
        NetworkRequests.requesting = false;
        server.failNext("answer/index", 500, "服务繁忙");
        activity.loadAnswer();
        Fixtures.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnswerErrorDialog);
        assertEquals(2, server.received.get("answer/index").size());
        // The flag is cleared after the failure, and the error dialog closes itself within 3 s.
        assertFalse(NetworkRequests.requesting);
        AnswerErrorDialog dialog = (AnswerErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals(strings.getAnswer_error_title(), text(dialog, R.id.dg_title));
        idle(3);
        assertFalse(dialog.isShowing());
    }
}

/*
 * Robolectric tests of ad display for each AdPlatform: rewarded videos, express, splash and
 * interstitial ads, network-id filtering, failure-log upload, ad code selection and the SDK's
 * one-time init. Before each test a fixture API server starts and its ad_code_config is saved
 * under the "code" preference, which the ad code lookups read. After each test the server stops.
 * Every ad call reports into one shared callback that appends to an ordered event list, and tests
 * drain the paused main looper with idle() before asserting.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.model.AdResult;
import ad.report.AdReporter;
import apiserver.ApiServer;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.DebugConfig;
import app.util.PrefsHelper;

import com.belmetor.platform.view.ExpressView;
import com.belmetor.platform.view.RewardAdActivity;
import com.belmetor.platform.view.SplashView;
import common.net.NetworkRequests;
import com.meta.source.App;
import com.meta.source.main.view.AdvSimple;
import com.pandas.subdue.romance.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import testing.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    ApiServer server;
    /**
     * Ordered log of callback calls; tests compare its toString, so one extra or missing event
     * breaks an expected value such as "[show, close:true]".
     */
    final List<String> events = new ArrayList<>();
    /**
     * Set only by onClose, so it holds the outcome of the last closed ad and is not cleared by a
     * later error.
     */
    AdResult result;
    final AdCallback record = new AdCallback() {
        @Override
        public void onClose(AdResult adResult) {
            result = adResult;
            events.add("close:" + adResult.reward);
        }

        @Override
        public void onError(int code, String error) {
            // Code and message are kept in one entry so a filter like startsWith("error:2005") can
            // count one failure kind.
            events.add("error:" + code + "," + error);
        }

        @Override
        public void onShow() {
            events.add("show");
        }
    };

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        // Saved before any ad code is read in a test; the prob test overwrites this value with its
        // own JSON.
        PrefsHelper.getInstance().editor.putString("code",
                server.config.getAsJsonObject("app_config").get("ad_code_config").toString()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        // Runs every task due on the main looper, so posted ad callbacks and view removals have
        // happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search: a view holds an ad when it, or any descendant, is a TextView whose text
     * is exactly "AD".
     */
    static boolean hasAd(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasAd(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        // contentEquals compares against the CharSequence itself, so styled text still matches.
        return view instanceof TextView && "AD".contentEquals(((TextView) view).getText());
    }

    RewardAdActivity play(String code, AdPlatform platform) {
        // A fresh host per call makes getNextStartedActivity below return this call's intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkRequests.playRewardVideo(host, code, platform, record);
        // Robolectric records started activities instead of launching them, so the reward page is
        // built by hand from the recorded intent and then idled until the video ends.
        RewardAdActivity page = Robolectric.buildActivity(RewardAdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return page;
    }

    @Test
    public void advSimpleButtonsEachShowTheirAdAndTheVideoEndsRewarded() {
        AdvSimple activity = Robolectric.buildActivity(AdvSimple.class).setup().get();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);

        // The first button adds an ad view as the content's second child; idling lets it close,
        // leaving only the button row.
        buttons.getChildAt(0).performClick();
        assertTrue(hasAd(content.getChildAt(1)));
        idle();
        assertEquals(1, content.getChildCount());

        buttons.getChildAt(1).performClick();
        idle();
        assertTrue(hasAd(activity.findViewById(R.id.express_view)));

        SplashView splash = activity.findViewById(R.id.splash_view);
        buttons.getChildAt(2).performClick();
        // Tasks run one at a time until the splash shows its ad, because a full idle would also
        // run its dismissal and the ad would never be seen; the next idle then removes it.
        while (!hasAd(splash)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(hasAd(splash));
        idle();
        assertFalse(hasAd(splash));

        // With debug on, the fourth button's video finishes its page, toasts the ad tips and logs
        // a rewarded result under the "app" tag.
        DebugConfig.debug = true;
        buttons.getChildAt(3).performClick();
        RewardAdActivity page = Robolectric.buildActivity(RewardAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(AppConfig.getStringJson().getAd_tips(), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("app").stream().anyMatch(l -> l.msg.startsWith("onClose-->result:Result{isReward=true")));
    }

    @Test
    public void aRewardedVideoClosesWithItsRewardOnBothPlatformsAndTopOnsInfoIsReported() throws Exception {
        AdSdkManager.init(App.instance);
        Fixtures.login();
        // the user id GroMore's slot is built with
        assertEquals(UserSession.getInstance().userId, AdReporter.getInstance().getUid());
        // On each platform the page must finish with a rewarded result whose customExtra is
        // pass-through JSON holding a 32-hex-digit code.
        for (AdPlatform platform : new AdPlatform[]{AdPlatform.TopOn, AdPlatform.GroMore}) {
            assertTrue(play("r1", platform).isFinishing());
            assertEquals(platform, result.platform);
            assertTrue(result.reward && result.cpm > 0 && result.firmId != 0);
            assertTrue(result.customExtra.matches("\\{\"code\":\"[0-9a-f]{32}\"}"));
        }
        // Two videos, each reporting show and then a rewarded close.
        assertEquals("[show, close:true, show, close:true]", events.toString());
        // the page, reused for the next video after its first one, plays it too
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkRequests.playRewardVideo(host, "r1", AdPlatform.TopOn, record);
        ActivityController<RewardAdActivity> page = Robolectric.buildActivity(RewardAdActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        idle();
        // The second video's intent is delivered to the same page through newIntent instead of a
        // new activity; events grow from 4 to 8, the last being its close.
        NetworkRequests.playRewardVideo(host, "r1", AdPlatform.TopOn, record);
        page.newIntent(shadowOf(host).getNextStartedActivity());
        idle();
        assertEquals(8, events.size());
        assertEquals("close:true", events.get(7));
        Fixtures.waitFor(() -> server.received.containsKey("coin_video/report_media_ad"));
        // The report's ad_data parameter is Base64 JSON; its placement id starts with the played
        // code, here "r1_".
        String info = new String(Base64.getDecoder().decode(server.received.get("coin_video/report_media_ad").get(0).get("ad_data")));
        assertTrue(info.contains("\"network_placement_id\":\"r1_"));
    }

    @Test
    public void filteredFirmsAreSkippedAndAFailedLoadIsUploadedOnceLoggedIn() throws Exception {
        AdSdkManager.init(App.instance);
        String code = AdCodeConfig.getInstance().getRewardCode();
        // The first play reveals which firm served this code; filtering that id must make the next
        // play come from another firm.
        play(code, AdPlatform.TopOn);
        int firmId = result.firmId;
        AdSdkManager.setFilterNetworkIds(Arrays.asList(String.valueOf(firmId)));
        play(code, AdPlatform.TopOn);
        assertNotEquals(firmId, result.firmId);

        // With these three ids filtered the load fails: the page stays open and shows error 2005
        // "filtered".
        AdSdkManager.setFilterNetworkIds(Arrays.asList("15", "28", "8"));
        RewardAdActivity page = play(code, AdPlatform.TopOn);
        assertFalse(page.isFinishing());
        assertTrue(((TextView) page.findViewById(R.id.error)).getText().toString().startsWith("code:2005,error:filtered"));
        // Only after the user id is set does a 2005 failure produce an upload, so two errors yield
        // exactly one upload, carrying that user id.
        UserSession.getInstance().userId = "100001";
        play(code, AdPlatform.TopOn);
        assertEquals(2, events.stream().filter(e -> e.startsWith("error:2005")).count());
        Fixtures.waitFor(() -> server.received.containsKey("qhbupadlogs.json"));
        List<Map<String, String>> uploads = server.received.get("qhbupadlogs.json");
        // The upload's data field is URL-encoded JSON.
        String log = URLDecoder.decode(uploads.get(0).get("data"), "UTF-8");
        assertEquals(1, uploads.size());
        assertTrue(log.contains("\"ad_code\":\"" + code + "\"") && log.contains("\"ad_status\":\"2\"")
                && log.contains("\"error_code\":\"2005\"") && log.contains("\"userid\":\"100001\""));
    }

    @Test
    public void expressAndSplashShowOnBothPlatformsAndFailOnAnEmptyIdOrAMissingSdk() {
        AdvSimple activity = Robolectric.buildActivity(AdvSimple.class).setup().get();
        ExpressView express = activity.findViewById(R.id.express_view);
        SplashView splash = activity.findViewById(R.id.splash_view);
        // On each platform the express ad shows, then the splash shows and closes, giving show,
        // show, close:true twice.
        for (AdPlatform platform : new AdPlatform[]{AdPlatform.TopOn, AdPlatform.GroMore}) {
            express.loadAd("e1", platform, record);
            idle();
            splash.loadSplash("s1", platform, record);
            idle();
        }
        assertTrue(hasAd(express.adContainer));
        assertEquals("[show, show, close:true, show, show, close:true]", events.toString());
        // a TopOn ad takes the place of the one before it in the container
        express.loadAd("e1", AdPlatform.TopOn, null);
        idle();
        // One child on the express view and one in its container show the new ad replaced the old
        // one instead of being added beside it.
        assertEquals(1, express.getChildCount());
        assertEquals(1, express.adContainer.getChildCount());
        assertTrue(hasAd(express.adContainer));
        // two views asking GroMore at once each get their own ad
        ExpressView first = new ExpressView(activity, null);
        ExpressView second = new ExpressView(activity, null);
        first.loadAd("e1", AdPlatform.GroMore, null);
        second.loadAd("e1", AdPlatform.GroMore, null);
        // Both loads are issued before idling, so the two GroMore requests are outstanding at the
        // same time.
        idle();
        assertTrue(hasAd(first.adContainer) && hasAd(second.adContainer));

        events.clear();
        // An empty or null ad id fails with "id avail"; with topOnSdk off, TopOn loads fail with
        // "unknown topOn sdk" while Auto still shows and closes a splash.
        express.loadAd("", AdPlatform.TopOn, record);
        splash.loadSplash(null, AdPlatform.GroMore, record);
        NetworkRequests.topOnSdk = false;
        express.loadAd("e1", AdPlatform.TopOn, record);
        splash.loadSplash("s1", AdPlatform.TopOn, record);
        splash.loadSplash("s1", AdPlatform.Auto, record);
        idle();
        assertEquals("[error:0,id avail, error:0,id avail, error:0,unknown topOn sdk, error:0,unknown topOn sdk, show, close:true]",
                events.toString());
    }

    @Test
    public void interstitialsCloseToTheCallbackOnBothPlatformsAndNoneLoadsWhileAdsAreOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A TopOn interstitial reports show then close, while a GroMore one reports only its
        // close, as the expected list shows.
        NetworkRequests.showInsertAd(activity, "i1", AdPlatform.TopOn, record);
        idle();
        NetworkRequests.showInsertAd(activity, "i1", AdPlatform.GroMore, record);
        idle();
        assertEquals("[show, close:true, close:true]", events.toString());
        // a GroMore interstitial asked for while its preload still loads shows once an ad is in
        NetworkRequests.preloadInsertAd(activity, "i1", AdPlatform.GroMore);
        NetworkRequests.showInsertAd(activity, "i1", AdPlatform.GroMore, record);
        idle();
        // The preloaded ad serves the waiting request, adding one more close.
        assertEquals("[show, close:true, close:true, close:true]", events.toString());

        UserSession.getInstance().showVideoAd = false;
        // With showVideoAd false nothing is posted to the main looper; with it true the call
        // queues work, so isIdle turns false.
        AdSdkManager.showInsertAd(activity, true);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        UserSession.getInstance().showVideoAd = true;
        AdSdkManager.showInsertAd(activity, true);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void sdkInitRunsOnceAndSetsTheReportersPassThroughConfig() {
        AdSdkManager.init(App.instance);
        // Init installs an AdCodeProvider as the reporter's pass-through config; clearing it and
        // calling init again leaves it null, so the second init does nothing.
        assertTrue(AdReporter.getInstance().config instanceof AdCodeProvider);
        AdReporter.getInstance().config = null;
        AdSdkManager.init(App.instance);
        assertNull(AdReporter.getInstance().config);
    }

    @Test
    public void codesArePickedByTheirProbAndEachPlatformGetsItsPassThroughKey() {
        // Stream code a has prob 0 and b prob 1, so only b is picked; reward codes have no prob
        // and the first, r, is returned; with no insert list the insert code is null.
        PrefsHelper.getInstance().editor.putString("code", "{\"ad_stream\":[{\"ad_code\":\"a\",\"prob\":\"0\"},"
                + "{\"ad_code\":\"b\",\"prob\":\"1\"}],\"ad_reward\":[{\"ad_code\":\"r\"},{\"ad_code\":\"x\"}]}").commit();
        AdCodeConfig codes = AdCodeConfig.getInstance();
        assertEquals("b", codes.getStreamCode());
        assertEquals("r", codes.getRewardCode());
        assertNull(codes.getInsertCode());

        AdCodeProvider provider = new AdCodeProvider();
        // TopOn gets user_custom_data holding the code JSON, GroMore gets only a gromoreExtra key
        // and Auto gets no params.
        assertTrue(provider.buildParams(AdPlatform.TopOn).get("user_custom_data").matches("\\{\"code\":\"[0-9a-f]{32}\"}"));
        assertEquals("[gromoreExtra]", provider.buildParams(AdPlatform.GroMore).keySet().toString());
        assertTrue(provider.buildParams(AdPlatform.Auto).isEmpty());
    }
}

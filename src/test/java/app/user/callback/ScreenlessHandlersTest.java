/*
 * Runs handlers that need no screen, UserInfoCallback, UpgradeCallback and AnswerSimpleCallback,
 * against a local ApiServer through the real UserApi. Every request goes through call, which
 * subscribes on an IO thread, observes on the main thread and waits until the shared listener has
 * recorded one outcome. Successes are stored as the data object and failures as "code:message".
 * setUp logs in first so that later requests run for a user, and tearDown stops the server.
 */
package app.user.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;
import app.answer.reward.AnswerSimpleCallback;
import app.net.callback.ApiCallback;
import app.user.api.UserApi;

import common.net.NetworkRequests;
import com.meta.source.App;
import com.meta.source.upgrade.bean.UpgradeInfo;
import com.meta.source.user.bean.AnswerData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testing.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class ScreenlessHandlersTest {
    ApiServer server;
    UserApi api;
    /**
     * Shared by every request and cleared at the start of each one, so index 0 holds the outcome
     * of the current request.
     */
    final List<Object> results = new ArrayList<>();

    final ApiCallback listener = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            results.add(data);
        }

        @Override
        public void onFailure(int code, String message) {
            results.add(code + ":" + message);
        }
    };

    <T> Object call(Observable<T> observable, Observer<T> observer) {
        // The clear must come first because the wait below ends as soon as the list is non-empty,
        // and a leftover entry would end it at once.
        results.clear();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Blocks until the main-thread callback has run, so the result is read only after it is
        // delivered.
        Fixtures.waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        api = NetworkRequests.getInstance().create(UserApi.class);
        // Logs in with device id "0" so that the requests in each test run as a logged-in user.
        call(api.login("0", ""), new UserInfoCallback(App.instance, listener));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void upgradeCheckHandsOnTheAnswerOrTheFailure() {
        assertTrue(call(api.checkUpgrade(), new UpgradeCallback(App.instance, listener)) instanceof UpgradeInfo);
        // failNext makes only the next request to that path fail with status 500. The callback
        // then hands the code and message to onFailure and shows the message as a toast.
        server.failNext("user/version_compare", 500, "服务繁忙");
        assertEquals("500:服务繁忙", call(api.checkUpgrade(), new UpgradeCallback(App.instance, listener)));
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerRewardHandsOnTheNextDataOrTheFailure() {
        // Takes a user from the server so its coin balance can be checked after each reward.
        ApiServer.User user = server.users.values().iterator().next();
        Object data = call(api.submitAnswerReward("1", "1", "", "0"), new AnswerSimpleCallback(App.instance, null, listener));
        assertEquals(server.config.getAsJsonObject("coin").get("show_video_ad").getAsString(), ((AnswerData) data).getShow_video_ad());
        // After one accepted reward the balance is 50.
        assertEquals(50, user.coins);
        server.failNext("answer/reward", 500, "服务繁忙");
        assertEquals("500:服务繁忙", call(api.submitAnswerReward("1", "2", "", "0"), new AnswerSimpleCallback(App.instance, null, listener)));
        // The refused reward leaves the balance at 50.
        assertEquals(50, user.coins);
    }
}

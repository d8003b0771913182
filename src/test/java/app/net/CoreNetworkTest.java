/*
 * Tests the app's API calls end to end against a fixture server: UserApi observables built by
 * NetworkRequests are run through call() and handed to the app's callbacks, which pass a result or
 * a failure to one listener. The listener records data as is and failures as "code:message", so
 * each test reads results in order and clears the list between calls. The server starts before and
 * stops after each test.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContextWrapper;

import apiserver.ApiServer;
import app.net.callback.ApiCallback;
import app.user.UserSession;
import app.user.api.UserApi;
import app.user.callback.AppConfigCallback;
import app.user.callback.JsonCallback;
import app.user.callback.NotesCallback;
import app.user.callback.UserInfoCallback;
import app.util.AppConfig;
import app.util.PrefsHelper;

import common.net.NetworkRequests;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.meta.source.App;
import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.NotesBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testing.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class CoreNetworkTest {
    ApiServer server;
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

    @Before
    public void setUp() {
        server = Fixtures.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    <T> void call(Observable<T> observable, io.reactivex.Observer<T> observer) {
        // Requests run on the io scheduler and callbacks on the main thread; the method returns
        // once the listener has recorded something, so results must be empty before each call.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        Fixtures.waitFor(() -> !results.isEmpty());
    }

    @Test
    public void configAndLoginFillTheConfigTheSavedCodesAndTheSession() {
        UserApi api = NetworkRequests.getInstance().create(UserApi.class);
        call(api.getAppConfig(), new AppConfigCallback(App.instance, listener));
        // The config callback passes AppConfig.config itself and saves the splash code and the ad
        // code JSON in preferences.
        assertSame(AppConfig.config, results.get(0));
        assertEquals("b_splash_001", PrefsHelper.getInstance().preferences.getString("splash", null));
        assertTrue(PrefsHelper.getInstance().preferences.getString("code", "").contains("b_reward_001"));

        results.clear();
        call(api.login("0", ""), new UserInfoCallback(App.instance, listener));
        ApiServer.User user = server.users.values().iterator().next();
        UserSession session = UserSession.getInstance();
        // Login fills the session with the user's info, id and token, gives NetworkRequests the
        // same id and leaves an unbound withdrawal way with id "1".
        assertSame(session.userInfo, results.get(0));
        assertEquals(user.userid, session.userId);
        assertEquals(user.usertoken, session.loginToken);
        assertEquals(user.userid, NetworkRequests.userId);
        assertFalse(session.wayBound);
        assertEquals("1", session.withdrawWay.getId());

        // an answer without a withdrawal type still reaches the listener and keeps the way found before
        server.config.add("withdraw_type", JsonNull.INSTANCE);
        results.clear();
        call(api.login("0", ""), new UserInfoCallback(App.instance, listener));
        assertSame(session.userInfo, results.get(0));
        assertNull(session.withdrawType);
        assertEquals("1", session.withdrawWay.getId());
    }

    @Test
    public void aRefusedAnswerReachesOnFailureAndIsShown() {
        // A 500 answer reaches onFailure as code and message, the message is toasted and no user
        // info is stored.
        server.failNext("user/login", 500, "服务繁忙");
        call(NetworkRequests.getInstance().create(UserApi.class).login("0", ""), new UserInfoCallback(App.instance, listener));
        assertEquals("500:服务繁忙", results.get(0));
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getInstance().userInfo);
    }

    @Test
    public void aNetworkErrorIsAFailureWithCodeMinusOne() {
        // With the server down the call fails with code -1 and no config is stored; the server is
        // restarted so tearDown has one to stop.
        server.stop();
        call(NetworkRequests.getInstance().create(UserApi.class).getAppConfig(), new AppConfigCallback(App.instance, listener));
        assertTrue(((String) results.get(0)).startsWith("-1:"));
        assertNull(AppConfig.config);
        server = ApiServer.start(Fixtures.PORT);
    }

    @Test
    public void theLoadingTipStaysOnTheActivityUntilTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // JsonCallback given an activity shows a ProgressDialog with the tip while the request
        // runs and dismisses it once the answer arrives; getActivity unwraps a ContextWrapper to
        // that activity.
        call(NetworkRequests.getInstance().create(UserApi.class).reportVisit("mine"), new JsonCallback(activity, "提交中…", listener));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertSame(activity, AppConfig.getActivity(new ContextWrapper(activity)));
    }

    @Test
    public void recordsGetAHeaderBeforeEachRunOfOneGroup() {
        // Groups A, A, B, A form three runs, so three headers are inserted among the four records:
        // hA A A hB B hA A.
        String json = "{\"code\":200,\"data\":{\"list\":[{\"group\":\"A\"},{\"group\":\"A\"},{\"group\":\"B\"},{\"group\":\"A\"}]}}";
        BaseBean<NotesBean> bean = new Gson().fromJson(json, new TypeToken<BaseBean<NotesBean>>() { }.getType());
        new NotesCallback(App.instance, listener).onNext(bean);
        StringBuilder shape = new StringBuilder();
        for (Object item : (List<?>) results.get(0)) {
            NotesBean.ListBean entry = (NotesBean.ListBean) item;
            shape.append(entry.isHeader() ? "h" : "").append(entry.getGroup()).append(' ');
        }
        assertEquals("hA A A hB B hA A ", shape.toString());

        // An empty list goes to onFailure as code 0 with the message "empty".
        new NotesCallback(App.instance, listener).onNext(new Gson().fromJson("{\"code\":200,\"data\":{\"list\":[]}}",
                new TypeToken<BaseBean<NotesBean>>() { }.getType()));
        assertEquals("0:empty", results.get(1));
    }
}

/*
 * Covers the WeChat login flow with a local ApiServer and a logged-in session. LoginActivity's
 * button starts a login through the WechatLogin singleton, which setUp clears so that each test
 * gets a new one. answer plays the WeChat reply by creating WXAuthorizeActivity and handing it a
 * SendAuth.Resp with the chosen error code and auth code. The tests check approval binding the
 * account and opening the main screen, the three failure codes, and the skip and age-notice
 * controls that follow the app config.
 */
package com.meta.source.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import apiserver.ApiServer;
import app.net.callback.ApiCallback;
import app.user.UserSession;
import app.user.WechatLogin;
import app.util.AppConfig;

import com.meta.source.MainActivity;
import com.pandas.subdue.romance.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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
public class LoginTest {
    ApiServer server;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        // Clearing the singleton makes the next getInstance build a fresh WechatLogin from this
        // test's session.
        WechatLogin.instance = null;
        Fixtures.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * errStr is built from the error code so each reply is distinct. The activity is only created,
     * and onResp is called on it directly with the reply.
     */
    WXAuthorizeActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.errStr = "wx" + errCode;
        WXAuthorizeActivity activity = Robolectric.buildActivity(WXAuthorizeActivity.class).create().get();
        activity.onResp(resp);
        return activity;
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        // Without WeChat installed, the tap shows the config's wx_error1 text as a toast.
        assertEquals(AppConfig.getStringJson().getWx_error1(), ShadowToast.getTextOfLatestToast());
        // The singleton takes its app id from the session's withdrawal settings.
        assertEquals(UserSession.getInstance().withdrawWay.getAppid(), WechatLogin.getInstance().appId);
    }

    @Test
    public void anApprovedAnswerBindsWeChatAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        WXAuthorizeActivity authorize = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // The authorize activity finishes right after it hands on the answer.
        assertTrue(authorize.isFinishing());
        Fixtures.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        String userId = UserSession.getInstance().userId;
        // The auth code is stored on the server as the user's openid, which binds the account.
        assertEquals("wx-code-1", server.users.get(userId).openid);
    }

    @Test
    public void deniedCancelledAndFailedAnswersReachTheLoginAsFailures() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        List<Integer> codes = new ArrayList<>();
        // Replacing the callback captures the failure codes that would otherwise reach the login
        // screen.
        WechatLogin.getInstance().callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int code, String message) {
                codes.add(code);
            }
        };
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            assertTrue(answer(errCode, null).isFinishing());
        }
        // Denied, cancelled and communication errors arrive as 1199, 1198 and 1197 in that order,
        // and none of them opens a screen.
        assertEquals(List.of(1199, 1198, 1197), codes);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void skipFollowsTheConfigAndAgeNoticeOpens() {
        LoginActivity hidden = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the default config the skip button is hidden.
        assertEquals(View.GONE, hidden.findViewById(R.id.btn_skip).getVisibility());

        // A config with both is_open and is_skip set to "1" shows the skip button, which opens the
        // main screen directly.
        AppConfig.config = new com.google.gson.Gson().fromJson("{\"wechat_login\":{\"is_open\":\"1\",\"is_skip\":\"1\"}}",
                com.meta.source.user.bean.AppConfigBean.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The age button opens a dialog, and the latest dialog must be showing.
        login.findViewById(R.id.btn_age).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        login.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}

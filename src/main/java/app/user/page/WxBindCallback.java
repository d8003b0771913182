/*
 * Finishes login after the bind request: it shows a tip when the account is not bound, updates the
 * session when the server reports an account change, then always moves to the main screen and
 * closes the login screen.
 */
package app.user.page;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meta.source.MainActivity;
import com.meta.source.user.bean.WxBindInfo;
import com.meta.source.user.view.LoginActivity;

import app.net.callback.ApiCallback;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.DebugConfig;
import app.util.ToastUtils;
import common.net.NetworkRequests;

public class WxBindCallback implements ApiCallback {
    public final LoginActivity activity;

    public WxBindCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        WxBindInfo info = (WxBindInfo) data;
        // A null payload shows the same tip as an unbound account and still goes on to the main
        // screen.
        if (info == null) {
            ToastUtils.show(AppConfig.getStringJson().getWx_tips1(), Toast.LENGTH_SHORT);
        } else {
            // Any is_bind value other than "2" counts as not bound and shows the tip.
            if (!"2".equals(info.getIs_bind())) {
                ToastUtils.show(AppConfig.getStringJson().getWx_tips1(), Toast.LENGTH_SHORT);
            }
            // The session changes only when is_change is "1" and change data carries a non-empty
            // user id.
            if ("1".equals(info.getIs_change()) && info.getChange_data() != null
                    && !TextUtils.isEmpty(info.getChange_data().getUserid())) {
                UserSession session = UserSession.getInstance();
                WxBindInfo.ChangeData changeData = info.getChange_data();
                // The new user id is stored in the session and also passed to NetworkRequests, so
                // both hold the same id.
                NetworkRequests.setUserId(session.userId = changeData.getUserid());
                session.nickname = changeData.getNickname();
                session.avatar = changeData.getAvatar();
                if (DebugConfig.debug) {
                    Log.d("http", changeData.toString());
                }
                // An empty user token leaves the existing login token in place.
                if (!TextUtils.isEmpty(changeData.getUsertoken())) {
                    session.loginToken = changeData.getUsertoken();
                }
            }
        }
        // This runs for every successful response, whatever the bind state.
        Activity current = this.activity;
        current.startActivity(new Intent(current, MainActivity.class));
        current.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the user stays on the login screen and only sees the message.
        ToastUtils.show(msg, Toast.LENGTH_SHORT);
    }
}

/*
 * Handles the authorization code from the login flow: it reports a registration scene to the app's
 * security manager, takes its token and sends code and token to bindWeixinPay with scene "1",
 * chaining WxBindCallback to finish the login.
 */
package app.user.page;

import android.widget.Toast;

import app.net.callback.ApiCallback;
import app.util.ToastUtils;
import com.meta.source.App;
import com.meta.source.user.view.LoginActivity;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;
import common.net.NetworkRequests;

public class LoginCallback implements ApiCallback {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload is the authorization code string.
        String code = (String) data;
        MSManager manager = MSManagerUtils.get(App.instance.getAppId());
        // The scene is reported before the token is read, so the token is taken after the report.
        manager.report("SCENE_REGIST");
        String token = manager.getToken();
        // Scene "1" is the value this login path sends; WithdrawTokenCallback sends "2" for the
        // same request.
        NetworkRequests.bindWeixinPay(code, activity.getContext(), "1", token, new WxBindCallback(activity));
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg, Toast.LENGTH_SHORT);
    }
}

/*
 * Handles the authorization code on the withdraw screen: it reads the security token for the app
 * id and sends code and token to bindWeixinPay with scene "2", chaining WithdrawWxCallback.
 */
package app.user.page;

import android.widget.Toast;

import com.meta.source.App;
import com.meta.source.user.view.WithdrawActivity;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import app.net.callback.ApiCallback;
import app.util.ToastUtils;
import common.net.NetworkRequests;

public class WithdrawTokenCallback implements ApiCallback {
    public final WithdrawActivity activity;

    public WithdrawTokenCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload is the authorization code string.
        String code = (String) data;
        String token = MSManagerUtils.get(App.instance.getAppId()).getToken();
        // Unlike LoginCallback, no scene report is made before reading the token here.
        NetworkRequests.bindWeixinPay(code, activity.getContext(), "2", token, new WithdrawWxCallback(activity));
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg, Toast.LENGTH_SHORT);
    }
}

/*
 * Handles the bind response on the withdraw screen: success shows the bound tip and reloads the
 * withdraw info, failure only shows the server message.
 */
package app.user.page;

import android.widget.Toast;

import com.meta.source.user.view.WithdrawActivity;

import app.net.callback.ApiCallback;
import app.util.AppConfig;
import app.util.ToastUtils;

public class WithdrawWxCallback implements ApiCallback {
    public final WithdrawActivity activity;

    public WithdrawWxCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.show(AppConfig.getStringJson().getWx_tips2(), Toast.LENGTH_SHORT);
        // Reloading after the bind lets the screen pick up the new binding state.
        WithdrawActivity.refreshWithdrawInfo(activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg, Toast.LENGTH_SHORT);
    }
}

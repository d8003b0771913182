/*
 * Reacts to a dialog closing: a positive result starts the authorization on the withdraw screen
 * using its app id and secret, and passes the result to WithdrawTokenCallback.
 */
package app.user.page;

import com.meta.source.user.view.WithdrawActivity;

import app.ui.BaseDialog;
import app.user.WechatLogin;

public class WithdrawCoinListener implements BaseDialog.DismissCallback {
    public final WithdrawActivity activity;

    public WithdrawCoinListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(int dismissResult) {
        // Zero or a negative result does nothing, so closing without confirming leaves the screen
        // as it is.
        if (dismissResult > 0) {
            WechatLogin.getInstance().authorize(activity.wxAppId, activity.wxAppSecret, new WithdrawTokenCallback(activity));
        }
    }
}

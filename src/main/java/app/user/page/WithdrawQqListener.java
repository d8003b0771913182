/*
 * Acts on the two result codes QqDialog reports: 1001 (close) sends the withdrawal request for the
 * current option, 1002 (action button) opens the QQ group from the service data.
 */
package app.user.page;

import com.meta.source.user.view.WithdrawActivity;

import app.ui.BaseDialog;
import app.util.AppConfig;

public class WithdrawQqListener implements BaseDialog.DismissCallback {
    public final WithdrawActivity activity;

    public WithdrawQqListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(int dismissResult) {
        if (1001 == dismissResult) {
            // The close path still withdraws, passing true along with the option's id and amount.
            activity.requestWithdraw(true, activity.data.getId(), activity.data.getMoney());
        } else if (1002 == dismissResult) {
            // Any other code is ignored.
            AppConfig.joinQqGroup(activity, activity.data.getService_qq().getKey());
        }
    }
}

/*
 * Withdrawal view callback that keeps a reference to the withdraw screen it belongs to.
 */
package app.user.page;

import com.meta.source.user.view.WithdrawActivity;
import com.meta.source.user.view.WithdrawalView;

public class WithdrawalListener implements WithdrawalView.WithdrawCallback {
    public final WithdrawActivity activity;

    public WithdrawalListener(WithdrawActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles the reward-claim result for the invite screen. On success it puts the reward amount into
 * a new RewardDialog, shows it and refreshes the activity's data; on failure it only shows the
 * server message as a toast.
 */
package app.share.invite;

import android.widget.TextView;

import com.meta.source.share.bean.RewardShareResult;
import com.meta.source.share.ui.InviteActivity;
import com.pandas.subdue.romance.R;

import app.net.callback.ApiCallback;
import app.util.ToastUtils;

public class RewardCallback implements ApiCallback {

    public final InviteActivity activity;

    public RewardCallback(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast relies on RewardShareCallback, which forwards the data of a RewardShareResult
        // response.
        RewardShareResult rewardShare = (RewardShareResult) data;
        RewardDialog rewardDialog = new RewardDialog(activity);
        String rewardMoney = rewardShare.getReward_money();
        TextView rewardMoneyView = rewardDialog.findViewById(R.id.reward_money);
        rewardMoneyView.setText(rewardMoney);
        rewardDialog.show();
        // The refresh runs after the dialog is shown, so the claimed row is reloaded while the
        // popup is on screen.
        activity.refreshData(false);
    }
}

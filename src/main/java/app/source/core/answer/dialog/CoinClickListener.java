/*
 * On a coin tap, checks that coin's countdown slot in CoinTimers. When no timer runs, builds a
 * RewardFlow with the activity behind the view, the coin index, the user's enabled flag and a
 * close callback tied to a RewardDialog for this view. It then shows a CoinRewardDialog whose
 * listener adapts back to the flow.
 */
package app.source.core.answer.dialog;

import android.view.View;

import app.answer.dialog.CoinRewardDialog;
import app.answer.dialog.RewardDialog;
import app.answer.reward.CoinTimers;
import app.answer.reward.RewardFlow;
import app.answer.reward.RewardFlowAdapter;
import app.user.UserSession;
import app.util.AppConfig;

import com.meta.source.main.view.CoinCountdownView;

/**
 * A tap on a coin opens its reward dialog, unless the coin's countdown is running.
 */
public class CoinClickListener implements View.OnClickListener {
    public final CoinCountdownView view;

    public CoinClickListener(CoinCountdownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The slot is looked up by view.index; an empty slot, or one with no timer, lets the tap
        // through.
        CoinTimers.CountdownSlot slot = CoinTimers.getInstance().slots[view.index];
        if (slot != null && slot.timer != null) {
            return;
        }
        RewardFlow flow = new RewardFlow();
        flow.activity = AppConfig.getActivity(view.getContext());
        flow.coinIndex = view.index;
        flow.enabled = UserSession.getInstance().enabled;
        // keepCountdown is false for taps on a coin.
        flow.closeCallback = new RewardDialog.FlowCloseCallback(false, new RewardDialog(view));
        flow.dialog = new CoinRewardDialog(flow.activity);
        flow.dialog.listener = new RewardFlowAdapter(flow);
        flow.dialog.show();
    }
}

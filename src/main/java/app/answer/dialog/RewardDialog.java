package app.answer.dialog;

import android.app.Activity;

import app.answer.reward.RewardFlow;
import app.util.AppConfig;

import com.meta.source.main.view.CoinCountdownView;

/**
 * The coin's side of a reward flow: it hears when the flow's result dialog closes and starts the
 * coin's countdown again.
 */
public class RewardDialog {
    public final CoinCountdownView coinView;
    /** Whether the server asks to verify the next click, as the last receipt told. */
    public boolean clickVerify;

    public RewardDialog(CoinCountdownView coinView) {
        this.coinView = coinView;
    }

    public Activity getActivity() {
        return AppConfig.getActivity(coinView.getContext());
    }

    /**
     * The coin of coinIndex waits adWaitTime seconds before it can be tapped again.
     */
    public void onRewardClosed(boolean showVideoAd, int coinIndex, String adWaitTime) {
        coinView.startCountdown(coinIndex, adWaitTime);
    }

    public static class FlowCloseCallback implements RewardFlow.CloseCallback {
        public final boolean keepCountdown;
        public final RewardDialog dialog;

        public FlowCloseCallback(boolean keepCountdown, RewardDialog dialog) {
            this.keepCountdown = keepCountdown;
            this.dialog = dialog;
        }
    }
}

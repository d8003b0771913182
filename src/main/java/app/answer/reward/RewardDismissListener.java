/*
 * Runs when the coin result dialog closes. It hands the claim outcome back to the reward dialog
 * once through the flow's close callback, then asks the flow to play another rewarded video with
 * no delay. The flags and the reward_coin DTO come from the claim response; the ad wait time is
 * read at dismiss time.
 */
package app.answer.reward;

import android.content.DialogInterface;

import app.ads.AdSdkManager;
import app.answer.dialog.RewardDialog;

import com.meta.source.user.bean.GoldReceive;

public class RewardDismissListener implements DialogInterface.OnDismissListener {
   public final RewardFlow flow;
   public final boolean showVideoAd;
   public final boolean clickVerify;
   public final GoldReceive.RewardCoinDTO rewardCoin;

   public RewardDismissListener(RewardFlow flow, boolean showVideoAd, boolean clickVerify, GoldReceive.RewardCoinDTO rewardCoin) {
      this.flow = flow;
      this.showVideoAd = showVideoAd;
      this.clickVerify = clickVerify;
      this.rewardCoin = rewardCoin;
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      RewardFlow flow = this.flow;
      boolean showVideoAd = this.showVideoAd;
      boolean clickVerify = this.clickVerify;
      // rewardCoin must be non-null; RewardResultListener builds this listener only after reading
      // from it.
      String adWaitTime = this.rewardCoin.getAd_wait_time();
      RewardFlow.CloseCallback callback = flow.closeCallback;
      if (callback != null) {
         // Cleared before use, so a second dismiss or RewardResultListener's failure path cannot
         // report the same close again.
         flow.closeCallback = null;
         int coinIndex = flow.coinIndex;
         // The callback must be a RewardDialog.FlowCloseCallback, or this cast throws.
         RewardDialog.FlowCloseCallback closeCallback = (RewardDialog.FlowCloseCallback) callback;
         // The tip for this coin survives only when the callback asks to keep its
         // countdown.
         if (!closeCallback.keepCountdown) {
            CoinTimers.getInstance().removeTip(coinIndex);
         }

         RewardDialog rewardDialog = closeCallback.dialog;
         rewardDialog.clickVerify = clickVerify;
         rewardDialog.onRewardClosed(showVideoAd, coinIndex, adWaitTime);
         AdSdkManager.showInsertAd(closeCallback.dialog.getActivity(), false);
      }

      // Called even when no callback was left; scheduleRewardVideo checks enabled, risk and the
      // activity itself.
      flow.scheduleRewardVideo(0L);
   }
}

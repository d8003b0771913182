/*
 * Receives the coin-claim outcome. Both paths put the receive button back to its default text.
 * Success dismisses the coin dialog, opens the result dialog with a RewardDismissListener, updates
 * the session money and sends "money_changed". If that work throws, the close callback is used up
 * and the error is toasted, but only if it was still set.
 */
package app.answer.reward;

import android.widget.Toast;

import app.answer.dialog.CoinRewardDialog;
import app.answer.dialog.RewardCoinResultDialog;
import app.net.callback.ApiCallback;
import app.user.UserSession;
import app.util.ToastUtils;

import com.meta.source.App;
import com.meta.source.user.bean.GoldReceive;

public class RewardResultListener implements ApiCallback {
   public final RewardFlowAdapter owner;

   @Override
   public void onFailure(int code, String message) {
      this.owner.flow.dialog.updateReceiveButton(CoinRewardDialog.DEFAULT_TYPE);
      ToastUtils.show(message, Toast.LENGTH_SHORT);
   }

   @Override
   public void onSuccess(Object result) {
      this.owner.flow.dialog.updateReceiveButton(CoinRewardDialog.DEFAULT_TYPE);
      GoldReceive receive = (GoldReceive) result;
      // Dismissing first also clears the coin dialog's handler, so no other claim stays queued.
      this.owner.flow.dialog.dismiss();
      RewardFlow flow = this.owner.flow;
      // If reward_coin is null, the next line throws NullPointerException inside the try and the
      // catch below handles it.
      GoldReceive.RewardCoinDTO rewardCoin = receive.getReward_coin();

      try {
         boolean showVideoAd = "1".equals(rewardCoin.getShow_video_ad());
         boolean clickVerify = "1".equals(rewardCoin.getClick_verify());
         RewardCoinResultDialog resultDialog = new RewardCoinResultDialog(flow.activity);
         resultDialog.setOnDismissListener(new RewardDismissListener(flow, showVideoAd, clickVerify, rewardCoin));
         resultDialog.showReward(rewardCoin.getReward_coin(), flow.scene);
         UserSession.getInstance().coinMoney = rewardCoin.getMy_money();
         App.instance.update("money_changed");
      } catch (Throwable e) {
         e.printStackTrace();
         String message = e.getMessage();
         RewardFlow.CloseCallback callback = flow.closeCallback;
         if (callback != null) {
            flow.closeCallback = null;
            // The toast shows the exception message, which can be null, for example with a
            // NullPointerException.
            ToastUtils.show(message, Toast.LENGTH_SHORT);
         }
      }

   }

   public RewardResultListener(RewardFlowAdapter owner) {
      this.owner = owner;
   }
}

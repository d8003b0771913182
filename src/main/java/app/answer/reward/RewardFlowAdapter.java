/*
 * Links the coin dialog's listener slot to a RewardFlow, so RewardVideoListener can cast the
 * listener and reach the flow's activity, coin index, report id and dialog.
 */
package app.answer.reward;

import app.answer.dialog.CoinRewardDialog;

public class RewardFlowAdapter implements CoinRewardDialog.CoinDialogListener {
   public final RewardFlow flow;

   public RewardFlowAdapter(RewardFlow flow) {
      this.flow = flow;
   }
}

/*
 * Non-cancelable coin reward dialog that fills its texts from the string set, plays a sound and
 * spins an image while it is shown. Tapping the reward area plays a TopOn rewarded video with a
 * RewardVideoListener holding this dialog, the tap times and a shared click flag. That listener
 * later swaps the receive button text through updateReceiveButton and queues the claim on
 * getHandler. dismiss stops the spin and empties that handler's queue.
 */
package app.answer.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import ad.model.AdPlatform;
import app.ads.AdCodeConfig;
import app.ui.BaseDialog;
import app.util.AppConfig;
import app.util.ToastUtils;

import common.net.NetworkRequests;
import com.meta.source.main.widget.ClickGroupView;
import com.meta.source.user.bean.StringJson;
import com.pandas.subdue.romance.R;

public class CoinRewardDialog extends BaseDialog {
   /**
    * Value RewardResultListener passes to put the normal button text back; updateReceiveButton
    * treats every value except 1 the same way.
    */
   public static final int DEFAULT_TYPE;
   /**
    * Set from outside; RewardVideoListener claims nothing while it is null and casts it to
    * RewardFlowAdapter when it claims.
    */
   public CoinRewardDialog.CoinDialogListener listener;
   public Handler handler;
   public ObjectAnimator rotateAnimator;

   @Override
   public void dismiss() {
      if (this.rotateAnimator != null) {
         this.rotateAnimator.cancel();
         this.rotateAnimator = null;
      }

      // getHandler creates the handler if needed and clears it, so a ReceiveCoinTask still waiting
      // is dropped when the dialog closes.
      this.getHandler().removeCallbacksAndMessages(null);
      super.dismiss();
   }

   @Override
   public void initView() {
      // Back presses and outside taps cannot close it; only close_tv or the reward flow dismiss
      // it.
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.setTransparentBackground(0.5F);
      this.findViewById(R.id.dialog_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      ((TextView)this.findViewById(R.id.dialog_title)).setText(AppConfig.getStringJson().getCoin_tips());
      ((TextView)this.findViewById(R.id.dialog_tag)).setText(AppConfig.getStringJson().getCoin_tag());
      ((TextView)this.findViewById(R.id.dialog_receive)).setText(AppConfig.getStringJson().getCoin_btn());
      View.OnClickListener closeListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (view.getId() == R.id.close_tv) {
               CoinRewardDialog.this.dismiss();
            }
         }
      };
      ((ClickGroupView) this.findViewById(R.id.dialog_reward)).setViewClickListener(new ClickGroupView.ViewClickListener() {
         // clickTime and isSuspension come from ClickGroupView and are passed through unchanged to
         // the claim request.
         @Override
         public void onViewClick(long clickTime, boolean isSuspension) {
            // The play time counts from this tap; the flag is set if the ad gets clicked.
            NetworkRequests.playRewardVideo(AppConfig.getActivity(getContext()), AdCodeConfig.getInstance().getRewardCode(),
                    AdPlatform.TopOn, new RewardVideoListener(CoinRewardDialog.this, System.currentTimeMillis(), clickTime, isSuspension, new boolean[1]));
         }
      });
      TextView closeView = this.findViewById(R.id.close_tv);
      closeView.setOnClickListener(closeListener);
      // the close button only appears after a short delay
      closeView.postDelayed(new Runnable() {
         @Override
         public void run() {
            closeView.setVisibility(View.VISIBLE);
         }
      }, 2000L);
   }

   /**
    * Creates the handler lazily on the caller's looper, and on every call clears its queue before
    * returning it, so getHandler().postDelayed replaces anything queued earlier. Two reward closes
    * within one second leave only the second claim task.
    */
   public final Handler getHandler() {
      if (this.handler == null) {
         this.handler = new Handler(Looper.myLooper());
      }

      this.handler.removeCallbacksAndMessages(null);
      return this.handler;
   }

   /**
    * type 1 shows the coin_receive text; any other value, such as DEFAULT_TYPE 0, shows coin_btn.
    */
   public void updateReceiveButton(int type) {
      StringJson strings = AppConfig.getStringJson();
      ((TextView)this.findViewById(R.id.dialog_receive)).setText(1 == type ? strings.getCoin_receive() : strings.getCoin_btn());
   }

   @Override
   public void show() {
      super.show();
      // The sound is stopped by RewardVideoListener.onShow once the video appears.
      ToastUtils.playSound();
      // One linear turn every 3 s, repeating forever until dismiss cancels it.
      this.rotateAnimator = ObjectAnimator.ofFloat(this.findViewById(R.id.iv_animator), "rotation", new float[]{0.0F, 360.0F});
      this.rotateAnimator.setDuration(3000L);
      this.rotateAnimator.setInterpolator(new LinearInterpolator());
      this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
      this.rotateAnimator.start();
   }

   static {
      DEFAULT_TYPE = 0;
   }

   public CoinRewardDialog(Context context) {
      super(context);
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_answer_coin;
   }

   public interface CoinDialogListener {
   }
}

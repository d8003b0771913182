/*
 * Fields for one reward sequence, read and written directly by the dialog, listener and result
 * classes. scheduleRewardVideo plays another TopOn rewarded video after a delay. When that video
 * closes, it shows an interstitial if the activity is still alive.
 */
package app.answer.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.model.AdResult;
import app.ads.AdCodeConfig;
import app.ads.AdSdkManager;
import app.answer.dialog.CoinRewardDialog;
import app.util.AppConfig;
import app.util.risk.RiskCheck;
import common.net.NetworkRequests;

/**
 * State for one reward sequence. closeCallback is consumed once; coinIndex stays -1 until set.
 */
public class RewardFlow {
   public Activity activity;
   public CoinRewardDialog dialog;
   public boolean enabled;
   public int coinIndex = -1;
   public RewardFlow.CloseCallback closeCallback;
   public String scene;
   public String reportId;

   public final void scheduleRewardVideo(long delay) {
      // Skipped when disabled, when the risk check flags the device, or when the activity is null
      // or finishing; these are checked only when scheduling, not when the Runnable runs.
      if (this.enabled && !RiskCheck.check().first && this.activity != null && !this.activity.isFinishing()) {
         (new Handler(Looper.myLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
               Activity current = AppConfig.getActivity(RewardFlow.this.activity);
               String code = AdCodeConfig.getInstance().getRewardCode();
               NetworkRequests.playRewardVideo(current, code, AdPlatform.TopOn, new AdCallback() {
                  // result.reward is not checked here and no coins are claimed; closing only
                  // triggers the interstitial.
                  @Override
                  public void onClose(AdResult result) {
                     Activity activity = RewardFlow.this.activity;
                     if (activity != null && !activity.isFinishing()) {
                        AdSdkManager.showInsertAd(RewardFlow.this.activity, false);
                     }
                  }
               });
            }
         }, delay);
      }

   }

   public interface CloseCallback {
   }
}

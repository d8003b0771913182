/*
 * Handles rewarded video events for the coin dialog and, when a reward is granted, submits the
 * coin claim. onShow stops the dialog sound and preloads a stream ad, onClick sets the shared
 * click flag, and onClose checks the reward and the risk check before posting ReceiveCoinTask one
 * second later on the dialog's handler. The task works out play seconds, the code from
 * customExtra, and the ad source and platform codes. It then reports the scene to the security SDK
 * and sends everything to receiveCoin on the io scheduler. The result comes back on the main
 * thread to GoldReceiveCallback and RewardResultListener.
 */
package app.answer.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.model.AdResult;
import app.ads.AdCodeConfig;
import app.answer.reward.GoldReceiveCallback;
import app.answer.reward.RewardFlow;
import app.answer.reward.RewardFlowAdapter;
import app.answer.reward.RewardResultListener;
import app.user.api.UserApi;
import app.util.AppConfig;
import app.util.DebugConfig;
import app.util.ToastUtils;
import app.util.risk.RiskCheck;
import common.net.NetworkRequests;
import common.text.TextBuilders;

import com.meta.source.App;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the coin dialog's rewarded video. adClicked is a one-element array shared with the
 * caller; it is set on click and sent to the server as "1" or "0".
 */
public class RewardVideoListener extends AdCallback {
   public final CoinRewardDialog dialog;
   /**
    * Wall-clock time of the tap. Play seconds are measured from it to when the claim task runs, so
    * they include the one-second post delay.
    */
   public final long startTime;
   public final long clickTime;
   public final boolean isSuspension;
   public final boolean[] adClicked;

   @Override
   public void onShow() {
      ToastUtils.stopSound();
      NetworkRequests.preloadStreamAd(this.dialog.getContext(), AdCodeConfig.getInstance().getStreamCode(), AdPlatform.TopOn);
   }

   @Override
   public void onClick() {
      this.adClicked[0] = true;
   }

   @Override
   public void onClose(AdResult result) {
      DebugConfig.log(TextBuilders.start("onClose-->result:").append(result.toString()).toString());
      // Without a reward only the coin_error_play toast is shown and nothing is claimed.
      if (result.reward) {
         Pair<Boolean, String> pair = RiskCheck.check();
         // A flagged risk check shows the risk text followed by pair.second and skips the claim; a
         // null dialog listener also skips it, silently.
         if (pair.first) {
            ToastUtils.show(AppConfig.getStringJson().getRisk() + pair.second, Toast.LENGTH_SHORT);
         } else if (this.dialog.listener != null) {
            this.dialog.updateReceiveButton(1);
            // The button shows the receive text at once, and the claim runs 1000 ms later;
            // getHandler clears earlier queued tasks first.
            this.dialog.getHandler().postDelayed(new ReceiveCoinTask(result), 1000L);
         }
      } else {
         ToastUtils.show(AppConfig.getStringJson().getCoin_error_play(), Toast.LENGTH_SHORT);
      }

   }

   public RewardVideoListener(CoinRewardDialog dialog, long startTime, long clickTime, boolean isSuspension, boolean[] adClicked) {
      this.dialog = dialog;
      this.startTime = startTime;
      this.clickTime = clickTime;
      this.isSuspension = isSuspension;
      this.adClicked = adClicked;
   }

   class ReceiveCoinTask implements Runnable {
      private final AdResult result;

      ReceiveCoinTask(AdResult result) {
         this.result = result;
      }

      @Override
      public void run() {
         RewardVideoListener owner = RewardVideoListener.this;
         // Integer division truncates: a tap at 10,000 ms and a run at 41,500 ms give 31,500 ms,
         // so 31 seconds.
         long playMillis = System.currentTimeMillis() - owner.startTime;
         int playSeconds = 0;
         try {
            playSeconds = (int)(playMillis / 1000L);
         } catch (Throwable ignored) {
         }

         CoinRewardDialog.CoinDialogListener listener = owner.dialog.listener;
         String showId = this.result.showId;
         String customExtra = this.result.customExtra;
         String code;
         // code is the "code" string from customExtra JSON; an empty extra, a missing key or bad
         // JSON leaves it null, and it is sent as "".
         if (!TextUtils.isEmpty(customExtra)) {
            try {
               code = (new JSONObject(customExtra)).getString("code");
            } catch (JSONException e) {
               e.printStackTrace();
               code = null;
            }
         } else {
            code = null;
         }

         double cpm = this.result.cpm;
         int firmId = this.result.firmId;
         AdPlatform platform = this.result.platform;
         // network firm id -> ad source code expected by the server
         int sourceType = 3;
         String adSource;
         if (AdPlatform.TopOn == platform) {
            if (15 == firmId) {
               sourceType = 1;
            } else if (28 == firmId) {
               sourceType = 5;
            } else if (8 != firmId) {
               sourceType = 0;
            }

            adSource = String.valueOf(sourceType);
         } else if (AdPlatform.GroMore == platform) {
            if (1 == firmId) {
               sourceType = 1;
            } else if (7 == firmId) {
               sourceType = 5;
            } else if (3 != firmId) {
               sourceType = 0;
            }

            adSource = String.valueOf(sourceType);
         } else {
            adSource = "0";
         }

         String platformCode;
         // GroMore sends "9"; every other platform, TopOn included, sends "8".
         if (AdPlatform.GroMore == this.result.platform) {
            platformCode = "9";
         } else {
            platformCode = "8";
         }

         long clickTime = owner.clickTime;
         boolean isSuspension = owner.isSuspension;
         boolean adClicked = owner.adClicked[0];
         // The listener must be a RewardFlowAdapter, or this cast throws ClassCastException.
         RewardFlowAdapter adapter = (RewardFlowAdapter)listener;
         DebugConfig.log("onReceiveEvent-->showId:" + showId + ",code:" + code + ",cpm:" + cpm + ",adSource:"
                 + adSource + ",playerSecond:" + playSeconds + ",clickTime:" + clickTime + ",isSuspension:" + isSuspension
                 + ",platform:" + platformCode);
         // This updates the flow's dialog, reached through the adapter, not necessarily the dialog
         // this listener was built with.
         adapter.flow.dialog.updateReceiveButton(1);
         MSManager manager = MSManagerUtils.get(App.instance.getAppId());
         manager.report("SCENE_REWARD");
         // The security SDK token goes out as the last request parameter, after the SCENE_REWARD
         // report.
         String token = manager.getToken();
         RewardFlow flow = adapter.flow;
         Activity activity = flow.activity;
         int coinIndex = flow.coinIndex;
         String cpmText = "" + cpm;
         String reportId = adapter.flow.reportId;
         RewardResultListener resultListener = new RewardResultListener(adapter);
         // Empty or null strings become "", numbers are sent as decimal strings, and booleans as
         // "1" or "0".
         NetworkRequests.getInstance().create(UserApi.class)
                 .receiveCoin(TextUtils.isEmpty(showId) ? "" : showId, TextUtils.isEmpty(code) ? "" : code, "" + coinIndex,
                 cpmText, platformCode, adSource, "" + playSeconds, "" + clickTime, isSuspension ? "1" : "0",
                 TextUtils.isEmpty(reportId) ? "" : reportId, adClicked ? "1" : "0", token)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new GoldReceiveCallback(App.instance.getApplicationContext(),
                 AppConfig.getStringJson().getCoin_reward(), activity, resultListener));
      }
   }
}

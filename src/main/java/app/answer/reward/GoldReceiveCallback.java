/*
 * Observer for the coin-claim response. When data is present it sets the ad network filter and the
 * session video-ad flag from reward_coin. It then forwards the data, even when null. Failures
 * forward only code and message, without the base onFailure that AnswerCallback calls.
 */
package app.answer.reward;

import android.app.Activity;
import android.content.Context;

import app.ads.AdSdkManager;
import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;
import app.user.UserSession;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.GoldReceive;

public class GoldReceiveCallback extends ApiObserver<GoldReceive> {
   public final Activity activity;
   public final ApiCallback listener;

   @Override
   public void onFailure(BaseBean bean) {
      if (this.listener != null) {
         this.listener.onFailure(bean.getCode(), bean.getMessage());
      }

   }

   @Override
   public void onSuccess(BaseBean<GoldReceive> bean) {
      if (bean.getData() != null) {
         GoldReceive.RewardCoinDTO rewardCoin = bean.getData().getReward_coin();
         AdSdkManager.setFilterNetworkIds(bean.getData().getPlay_ad_type());
         UserSession session = UserSession.getInstance();
         boolean showVideoAd;
         // A missing reward_coin counts as showing video ads; a present one needs "1".
         if (rewardCoin != null) {
            showVideoAd = "1".equals(rewardCoin.getShow_video_ad());
         } else {
            showVideoAd = true;
         }

         session.showVideoAd = showVideoAd;
      }

      if (this.listener != null) {
         this.listener.onSuccess(bean.getData());
      }

   }

   public GoldReceiveCallback(Context context, String message, Activity activity, ApiCallback listener) {
      super(context, message);
      this.activity = activity;
      this.listener = listener;
   }
}

/*
 * Observer for an answer request. On success with data it sets the ad network filter and the
 * session video-ad flag, then forwards the data. Failures forward the code and message. Both paths
 * clear NetworkRequests.requesting so another request can start. Null data is reported as a
 * failure with code 0 and the answer_empty text.
 */
package app.answer.reward;

import android.content.Context;

import app.ads.AdSdkManager;
import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;
import app.user.UserSession;
import app.util.AppConfig;
import common.net.NetworkRequests;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.AnswerData;

public class AnswerCallback extends ApiObserver<AnswerData> {
   public final ApiCallback listener;
   public final Context context;

   @Override
   public void onFailure(BaseBean bean) {
      super.onFailure(bean);
      // Cleared on failure too; otherwise the requesting flag would stay set after an error.
      NetworkRequests.requesting = false;
      if (this.listener != null) {
         this.listener.onFailure(bean.getCode(), bean.getMessage());
      }

   }

   @Override
   public void onSuccess(BaseBean<AnswerData> bean) {
      if (bean.getData() != null) {
         AdSdkManager.setFilterNetworkIds(bean.getData().getPlay_ad_type());
         // Only the exact string "1" turns video ads on; null or anything else turns them off.
         UserSession.getInstance().showVideoAd = "1".equals(bean.getData().getShow_video_ad());
      }

      NetworkRequests.requesting = false;
      if (this.listener != null) {
         if (bean.getData() != null) {
            this.listener.onSuccess(bean.getData());
         } else {
            this.listener.onFailure(0, AppConfig.getStringJson().getAnswer_empty());
         }
      }

   }

   /**
    * context and message go to the base observer; hostContext is kept separately.
    */
   public AnswerCallback(Context context, String message, Context hostContext, ApiCallback listener) {
      super(context, message);
      this.context = hostContext;
      this.listener = listener;
   }
}

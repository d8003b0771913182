/*
 * Forwards an answer request result to the ApiCallback without touching the session or the
 * requesting flag. Success passes the data even when it is null. Failure passes code and message
 * after the base handling.
 */
package app.answer.reward;

import android.content.Context;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.AnswerData;

public class AnswerSimpleCallback extends ApiObserver<AnswerData> {
   public final ApiCallback listener;

   @Override
   public void onFailure(BaseBean bean) {
      super.onFailure(bean);
      if (this.listener != null) {
         this.listener.onFailure(bean.getCode(), bean.getMessage());
      }

   }

   @Override
   public void onSuccess(BaseBean<AnswerData> bean) {
      if (this.listener != null) {
         this.listener.onSuccess(bean.getData());
      }

   }

   public AnswerSimpleCallback(Context context, String message, ApiCallback listener) {
      super(context, message);
      this.listener = listener;
   }
}

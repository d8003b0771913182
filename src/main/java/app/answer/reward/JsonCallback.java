/*
 * Passes a JSON-object API result straight to the ApiCallback. Success gives the data, which may
 * be null. Failure gives code and message without calling the base onFailure.
 */
package app.answer.reward;

import android.content.Context;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;

import org.json.JSONObject;

public class JsonCallback extends ApiObserver<JSONObject> {
   public final ApiCallback listener;

   @Override
   public void onFailure(BaseBean bean) {
      if (this.listener != null) {
         this.listener.onFailure(bean.getCode(), bean.getMessage());
      }

   }

   @Override
   public void onSuccess(BaseBean<JSONObject> bean) {
      if (this.listener != null) {
         this.listener.onSuccess(bean.getData());
      }

   }

   public JsonCallback(Context context, String message, ApiCallback listener) {
      super(context, message);
      this.listener = listener;
   }
}

package app.user.callback;

import android.content.Context;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;

import org.json.JSONObject;

/**
 * Passes a raw JSONObject payload to the listener. The tip goes to the base observer and is not
 * used here.
 */
public class JsonCallback extends ApiObserver<JSONObject> {

    public final ApiCallback listener;

    public JsonCallback(Context context, String tip, ApiCallback listener) {
        super(context, tip);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {
        if (listener != null) {
            listener.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        super.onFailure(baseBean);
        if (listener != null) {
            listener.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

}

package app.user.callback;

import android.content.Context;

import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;

import org.json.JSONObject;

/**
 * Discards both outcomes. onFailure does not call super, so base failure handling is skipped.
 */
public class SilentJsonCallbackSimple extends ApiObserver<JSONObject> {

    public SilentJsonCallbackSimple(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {

    }

    @Override
    public void onFailure(BaseBean baseBean) {
    }

}

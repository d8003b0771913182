package app.user.callback;

import android.content.Context;

import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;

import org.json.JSONObject;

/**
 * Both outcomes are dropped. onFailure does not call super, so base failure handling is skipped
 * too.
 */
public class SilentJsonCallback extends ApiObserver<JSONObject> {

    public SilentJsonCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {

    }

    @Override
    public void onFailure(BaseBean baseBean) {
    }

}

package app.user.callback;

import android.content.Context;

import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;

import org.json.JSONObject;

/**
 * Discards both outcomes. The listener argument is never stored, and onFailure skips the base
 * handling.
 */
public class SilentJsonCallbackWithOwner extends ApiObserver<JSONObject> {

    public SilentJsonCallbackWithOwner(DefaultListener listener, Context context) {
        super(context);
    }

    @Override
    public void onSuccess(BaseBean<JSONObject> baseBean) {

    }

    @Override
    public void onFailure(BaseBean baseBean) {
    }

}

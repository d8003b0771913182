/*
 * Turns the share-index response into a plain ApiCallback call. Failures go through the parent
 * observer first and then pass code and message on; successes pass only the unwrapped data.
 * Nothing is forwarded when the callback is null.
 */
package app.share.api;

import android.content.Context;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.share.bean.ShareIndexBean;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

public class ShareIndexCallback extends ApiObserver<ShareIndexBean> {

    public final ApiCallback callback;

    public ShareIndexCallback(Context context, ApiCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        super.onFailure(baseBean);
        if (callback != null) {
            callback.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseBean<ShareIndexBean> baseBean) {
        // The parent's onSuccess is not called, so the callback alone handles success.
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }
}

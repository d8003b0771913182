package app.user.callback;

import android.content.Context;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.upgrade.bean.UpgradeInfo;

/**
 * Passes an upgrade check result to the listener. Base failure handling runs before the listener
 * hears of a failure.
 */
public class UpgradeCallback extends ApiObserver<UpgradeInfo> {

    public final ApiCallback listener;

    public UpgradeCallback(Context context, ApiCallback listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public void onSuccess(BaseBean<UpgradeInfo> baseBean) {
        // The payload is forwarded as received, with no version comparison here.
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

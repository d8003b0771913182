package app.user.callback;

import android.content.Context;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.WithdrawalBean;

/**
 * Passes a withdrawal record result to the listener. The base observer handles failures first,
 * then the listener gets the code and message.
 */
public class WithdrawRecordCallback extends ApiObserver<WithdrawalBean> {

    public final ApiCallback listener;

    public WithdrawRecordCallback(Context context, boolean showLoading, ApiCallback listener) {
        super(context, showLoading);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<WithdrawalBean> baseBean) {
        // The payload is forwarded as received, with no empty-list check.
        if (listener != null) {
            listener.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void onFailure(BaseBean<WithdrawalBean> baseBean) {
        super.onFailure(baseBean);
        if (listener != null) {
            listener.onFailure(baseBean.getCode(), baseBean.getMessage());
        }
    }

}

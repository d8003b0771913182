/*
 * An RxJava observer for BaseBean responses, which subclasses extend with onSuccess and, if they
 * need to, onFailure. onSubscribe may open a ProgressDialog. onNext and onError close it through
 * hideLoading before any callback runs. onError wraps the throwable in a BaseBean, so server and
 * network failures share one onFailure.
 */
package app.net.observer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import app.util.ToastUtils;

import com.meta.source.net.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads the BaseBean envelope: code 200 is a success, any other code a failure, and a network
 * error a failure with code -1. The base failure shows the message. With a tip, or showLoading,
 * a loading dialog stays on the calling activity until the answer arrives.
 */
public abstract class ApiObserver<T> implements Observer<BaseBean<T>> {
    public static final int SUCCESS = 200;

    public final Context context;
    public final String tip;
    public final boolean showLoading;
    public ProgressDialog loading;

    public ApiObserver(Context context) {
        this(context, null, false);
    }

    public ApiObserver(Context context, String tip) {
        // The tip alone decides: a null or empty tip shows no loading dialog.
        this(context, tip, !TextUtils.isEmpty(tip));
    }

    public ApiObserver(Context context, boolean showLoading) {
        this(context, null, showLoading);
    }

    private ApiObserver(Context context, String tip, boolean showLoading) {
        this.context = context;
        this.tip = tip;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(BaseBean<T> baseBean);

    public void onFailure(BaseBean<T> baseBean) {
        if (!TextUtils.isEmpty(baseBean.getMessage())) {
            ToastUtils.show(baseBean.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only an activity that is not finishing can host the dialog; with any other context, such
        // as the Application, no dialog is shown.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = ProgressDialog.show(context, null, tip);
        }
    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        // The dialog is closed before the callbacks, so it is already gone even if a callback
        // throws.
        hideLoading();
        if (baseBean.getCode() == SUCCESS) {
            onSuccess(baseBean);
        } else {
            onFailure(baseBean);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // A throwable with no message gives a null message, and the base onFailure then shows no
        // toast.
        BaseBean<T> baseBean = new BaseBean<>();
        baseBean.setCode(-1);
        baseBean.setMessage(e.getMessage());
        onFailure(baseBean);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    public final void hideLoading() {
        if (loading != null) {
            // Setting loading to null makes later calls do nothing, as when onComplete follows
            // onNext.
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}

/*
 * Turns the reward-claim response into a plain ApiCallback call. On failure the parent observer's
 * handling runs first, then the code and message are passed on; on success only the unwrapped data
 * is passed on. A null callback is allowed.
 */
package app.share.api;

import android.content.Context;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.share.bean.RewardShareResult;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;

public class RewardShareCallback extends ApiObserver<RewardShareResult> {

    public final ApiCallback callback;

    public RewardShareCallback(Context context, ApiCallback callback) {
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
    public void onSuccess(BaseBean<RewardShareResult> baseBean) {
        if (callback != null) {
            callback.onSuccess(baseBean.getData());
        }
    }
}

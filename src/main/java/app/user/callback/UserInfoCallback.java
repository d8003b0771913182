package app.user.callback;

import android.content.Context;
import android.text.TextUtils;

import common.net.NetworkRequests;
import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;
import app.user.UserSession;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.UserInfo;
import com.support.Answer;

/**
 * Copies the login response into UserSession before the listener runs, so the listener already
 * sees the updated session.
 */
public class UserInfoCallback extends ApiObserver<UserInfo> {

    public final ApiCallback listener;

    public UserInfoCallback(Context context, ApiCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<UserInfo> baseBean) {
        UserSession userSession = UserSession.getInstance();
        UserInfo userInfo = baseBean.getData();
        userSession.userInfo = userInfo;
        userSession.userId = userInfo.getUserid();
        // The network layer receives the id here, ready for requests made afterwards.
        NetworkRequests.setUserId(userSession.userId);
        userSession.nickname = userInfo.getNickname();
        userSession.avatar = userInfo.getAvatar();
        userSession.coinMoney = userInfo.getCoin();
        userSession.redMoney = userInfo.getMoney();
        // An empty token keeps the token already stored.
        if (!TextUtils.isEmpty(userInfo.getUsertoken())) {
            userSession.loginToken = userInfo.getUsertoken();
        }

        Answer.b(userInfo.getUsertoken());
        userSession.withdrawType = userInfo.getWithdraw_type();

        if (userInfo.getWithdraw_way_list() != null) {
            // Picks the way whose id matches withdrawType. If several match, the last wins. If
            // none match, or no type came, wayBound and withdrawWay keep their earlier values.
            for (UserInfo.WithdrawWayListBean wayListBean : userInfo.getWithdraw_way_list()) {
                if (TextUtils.equals(userSession.withdrawType, wayListBean.getId())) {
                    userSession.wayBound = "1".equals(wayListBean.getIs_bind());
                    userSession.withdrawWay = wayListBean;
                }
            }
        }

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

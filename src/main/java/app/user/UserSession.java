package app.user;

import app.util.PrefsHelper;
import app.util.ToastUtils;

import com.meta.source.App;
import com.meta.source.user.bean.UserInfo;

/**
 * Process-wide holder of the signed-in user's identity and withdrawal state. Response callbacks
 * write the public fields directly.
 */
public class UserSession {

    public volatile static UserSession instance;
    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String userId = "";
    public String nickname = "";
    public String avatar = "";
    public String loginToken = "";

    public boolean enabled = true;
    //提现方式
    public String withdrawType;
    //提现方式是否已绑定
    public boolean wayBound;
    public boolean withdrawEnabled;
    public String bindStatusText;
    public String bindHint;
    //当前提现方式详情
    public UserInfo.WithdrawWayListBean withdrawWay;
    public String extraInfo;
    public String account;
    public UserInfo userInfo;
    //金币余额、红包余额
    public String coinMoney;
    public String redMoney;
    public boolean shareEnabled;
    public boolean showVideoAd = true;

    /**
     * The stored id "package_default" yields the bare prefix. Any other id is appended to the
     * prefix.
     */
    public String getPackageKey() {
        String id = ToastUtils.readString(App.instance.getContext(), "package_name_id");
        if ("package_default".equals(id)) return ToastUtils.getPackagePrefix();
        else return ToastUtils.getPackagePrefix() + id;
    }

    /**
     * Restores identity from SharedPreferences. Nickname and avatar keep their current values when
     * no entry is stored.
     */
    public final void loadSavedUser() {
        PrefsHelper spUtils = PrefsHelper.getInstance();
        userId = spUtils.preferences.getString("user_id", null);
        loginToken = spUtils.preferences.getString("login_token", null);
        if (spUtils.preferences.getString("nickname", null) != null)
            nickname = spUtils.preferences.getString("nickname", null);
        if (spUtils.preferences.getString("avatar", null) != null)
            avatar = spUtils.preferences.getString("avatar", null);
    }

    public UserSession() {
        // If reading preferences throws, the field defaults stay in place and construction still
        // succeeds.
        try {
            loadSavedUser();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}

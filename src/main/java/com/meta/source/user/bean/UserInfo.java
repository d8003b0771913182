package com.meta.source.user.bean;

import java.util.List;

/**
 * The login answer: the user's identity and token, the coin and money balances, the withdraw way
 * in use (withdraw_type, the id of one entry of withdraw_way_list) and every way with its WeChat
 * app and bind flag.
 */
public class UserInfo {

    private String avatar;
    private String coin;
    private String money;
    private String nickname;
    private String userid;
    private String usertoken;
    private String withdraw_type;
    private List<WithdrawWayListBean> withdraw_way_list;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public List<WithdrawWayListBean> getWithdraw_way_list() {
        return withdraw_way_list;
    }

    /**
     * One withdraw way. is_bind is "1" once the user has bound WeChat for it.
     */
    public static class WithdrawWayListBean {

        private String appid;
        private String appsecret;
        private String id;
        private String is_bind;

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getId() {
            return id;
        }

        public String getIs_bind() {
            return is_bind;
        }
    }
}

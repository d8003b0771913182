/*
 * Holds a bind state and a change state as strings, plus an optional ChangeData carrying avatar,
 * nickname, token, expiry and user id text. Only getIs_bind alters data: it turns a null or empty
 * is_bind into "0" and keeps that value in the field.
 */
package com.meta.source.user.bean;

import android.text.TextUtils;

public class WxBindInfo {

    private ChangeData change_data;
    private String is_bind;
    private String is_change;

    public ChangeData getChange_data() {
        return change_data;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "0". The write persists, so later
     * reads and anything that reads the field see "0" rather than null.
     */
    public String getIs_bind() {
        if (TextUtils.isEmpty(is_bind)) {
            is_bind = "0";
        }
        return is_bind;
    }

    /**
     * Unlike getIs_bind, this returns null when the value was never set.
     */
    public String getIs_change() {
        return is_change;
    }

    public void setChange_data(ChangeData change_data) {
        this.change_data = change_data;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    /**
     * All five fields are plain strings with no defaults; token_expire_time is kept as text, not
     * as a parsed time.
     */
    public static class ChangeData {

        private String avatar;
        private String nickname;
        private String token_expire_time;
        private String userid;
        private String usertoken;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken_expire_time() {
            return token_expire_time;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setToken_expire_time(String token_expire_time) {
            this.token_expire_time = token_expire_time;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }
    }
}

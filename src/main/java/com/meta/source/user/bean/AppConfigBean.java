package com.meta.source.user.bean;

/**
 * The config the server sends at start: ad codes, the WeChat login switches, and the optional
 * banner image and identity check value.
 */
public class AppConfigBean {

    private ConfigCodes ad_code_config;
    private String banner_img;
    private String open_iden_authentication;
    private WechatLoginBean wechat_login;

    public ConfigCodes getAd_code_config() {
        return ad_code_config;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getOpen_iden_authentication() {
        return open_iden_authentication;
    }

    public WechatLoginBean getWechat_login() {
        return wechat_login;
    }

    /**
     * The switches come as "1" or "0"; anything but "1", null included, is off.
     */
    public static class WechatLoginBean {

        private String is_open;
        private String is_skip;

        public boolean isOpen() {
            return "1".equals(is_open);
        }

        public boolean isSkip() {
            return "1".equals(is_skip);
        }
    }
}

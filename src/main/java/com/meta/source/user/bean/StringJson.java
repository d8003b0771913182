/*
 * Holds every text, host and key the app reads through AppConfig.getStringJson(). Each value is a
 * String field with a plain getter, and there are no setters or constructor. The fields are
 * therefore filled only by whatever populates them by name. A key absent from that source leaves
 * its getter returning null.
 */
package com.meta.source.user.bean;

/**
 * The app's own texts, its API host and its SDK keys, read from assets/strings.json.
 */
public class StringJson {

    /**
     * The field names are the keys of the source, spelling included, so a renamed field stops
     * receiving its value and reads as null. ad_tips is the toast that ToastUtils.showAdTip shows;
     * because show skips null and empty text, a missing tip shows nothing.
     */
    private String ad_tips;
    private String answer_empty;
    private String answer_error_content;
    private String answer_error_title;
    /**
     * App.getAppId reads this on every call; nothing caches or checks it.
     */
    private String app_id;
    private String bind_tips;
    private String bind_tips2;
    private String bind_title;
    private String coin_btn;
    private String coin_error_play;
    private String coin_receive;
    private String coin_reward;
    private String coin_tag;
    private String coin_tips;
    private String copy_url;
    private String feed_content;
    private String feed_hint;
    private String feed_sub1;
    private String feed_sub2;
    private String feed_submit;
    private String feed_tips1;
    private String feed_tips2;
    private String feed_tips3;
    private String feed_title;
    /**
     * Kept exactly as given: nothing here adds a scheme, trims it or checks that it is set.
     */
    private String host;
    private String invite_code_desc;
    private String invite_reward_desc;
    private String invite_reward_receive;
    private String invite_reward_title;
    /**
     * Both keys are plain strings with no check; a missing key reads as null wherever it is handed
     * on.
     */
    private String key_top;
    private String key_um;
    private String link_title;
    private String login_tips2;
    private String login_tips3;
    private String mine_cache;
    private String mine_feedback;
    private String mine_setting;
    /**
     * mine_share is the title of the invite page's toolbar.
     */
    private String mine_share;
    private String mine_share_edit;
    private String mine_title1;
    private String mine_title2;
    private String mine_version;
    private String mine_withdraw;
    private String my_invite;
    private String privacy_tips;
    private String qrcode_desc;
    private String qrcode_desc1;
    private String qrcode_desc2;
    private String risk;
    private String save_qrcode;
    private String share_cancel;
    /**
     * share_tv labels the invite page's share button.
     */
    private String share_tv;
    private String submit_btn1;
    private String url_copy;
    private String withdraw_button2;
    private String withdraw_copy;
    private String withdraw_lable;
    private String withdraw_success;
    private String withdraw_tips5;
    private String wx_btn;
    /**
     * wx_error1 is the toast InviteActivity.shareLink shows when the chosen app cannot be opened
     * for any target other than 1.
     */
    private String wx_error1;
    private String wx_error2;
    private String wx_error8;
    private String wx_name;
    private String wx_tips1;
    private String wx_tips2;
    private String wx_title;

    /**
     * Every getter returns its field as stored, with no default, so each caller deals with null on
     * its own; ToastUtils.show is one caller that ignores it.
     */
    public String getAd_tips() {
        return ad_tips;
    }

    public String getAnswer_empty() {
        return answer_empty;
    }

    public String getAnswer_error_content() {
        return answer_error_content;
    }

    public String getAnswer_error_title() {
        return answer_error_title;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getBind_tips() {
        return bind_tips;
    }

    public String getBind_tips2() {
        return bind_tips2;
    }

    public String getBind_title() {
        return bind_title;
    }

    public String getCoin_btn() {
        return coin_btn;
    }

    public String getCoin_error_play() {
        return coin_error_play;
    }

    public String getCoin_receive() {
        return coin_receive;
    }

    public String getCoin_reward() {
        return coin_reward;
    }

    public String getCoin_tag() {
        return coin_tag;
    }

    public String getCoin_tips() {
        return coin_tips;
    }

    public String getCopy_url() {
        return copy_url;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public String getFeed_hint() {
        return feed_hint;
    }

    public String getFeed_sub1() {
        return feed_sub1;
    }

    public String getFeed_sub2() {
        return feed_sub2;
    }

    public String getFeed_submit() {
        return feed_submit;
    }

    public String getFeed_tips1() {
        return feed_tips1;
    }

    public String getFeed_tips2() {
        return feed_tips2;
    }

    public String getFeed_tips3() {
        return feed_tips3;
    }

    public String getFeed_title() {
        return feed_title;
    }

    /**
     * Returned unchanged, so a caller that builds URLs from it gets exactly what the source held.
     */
    public String getHost() {
        return host;
    }

    public String getInvite_code_desc() {
        return invite_code_desc;
    }

    public String getInvite_reward_desc() {
        return invite_reward_desc;
    }

    public String getInvite_reward_receive() {
        return invite_reward_receive;
    }

    public String getInvite_reward_title() {
        return invite_reward_title;
    }

    public String getKey_top() {
        return key_top;
    }

    public String getKey_um() {
        return key_um;
    }

    public String getLink_title() {
        return link_title;
    }

    public String getLogin_tips2() {
        return login_tips2;
    }

    public String getLogin_tips3() {
        return login_tips3;
    }

    public String getMine_cache() {
        return mine_cache;
    }

    public String getMine_feedback() {
        return mine_feedback;
    }

    public String getMine_setting() {
        return mine_setting;
    }

    public String getMine_share() {
        return mine_share;
    }

    public String getMine_share_edit() {
        return mine_share_edit;
    }

    public String getMine_title1() {
        return mine_title1;
    }

    public String getMine_title2() {
        return mine_title2;
    }

    public String getMine_version() {
        return mine_version;
    }

    public String getMine_withdraw() {
        return mine_withdraw;
    }

    public String getMy_invite() {
        return my_invite;
    }

    public String getPrivacy_tips() {
        return privacy_tips;
    }

    public String getQrcode_desc() {
        return qrcode_desc;
    }

    public String getQrcode_desc1() {
        return qrcode_desc1;
    }

    public String getQrcode_desc2() {
        return qrcode_desc2;
    }

    /**
     * Like the other texts, risk is read as stored, with no default.
     */
    public String getRisk() {
        return risk;
    }

    public String getSave_qrcode() {
        return save_qrcode;
    }

    public String getShare_cancel() {
        return share_cancel;
    }

    public String getShare_tv() {
        return share_tv;
    }

    public String getSubmit_btn1() {
        return submit_btn1;
    }

    public String getUrl_copy() {
        return url_copy;
    }

    public String getWithdraw_button2() {
        return withdraw_button2;
    }

    public String getWithdraw_copy() {
        return withdraw_copy;
    }

    public String getWithdraw_lable() {
        return withdraw_lable;
    }

    public String getWithdraw_success() {
        return withdraw_success;
    }

    public String getWithdraw_tips5() {
        return withdraw_tips5;
    }

    public String getWx_btn() {
        return wx_btn;
    }

    /**
     * Read at the moment sharing fails, not when the page opens.
     */
    public String getWx_error1() {
        return wx_error1;
    }

    public String getWx_error2() {
        return wx_error2;
    }

    public String getWx_error8() {
        return wx_error8;
    }

    public String getWx_name() {
        return wx_name;
    }

    public String getWx_tips1() {
        return wx_tips1;
    }

    public String getWx_tips2() {
        return wx_tips2;
    }

    public String getWx_title() {
        return wx_title;
    }
}

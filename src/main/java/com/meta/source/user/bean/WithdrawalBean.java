/*
 * Holds the data of a withdrawal screen as plain mutable fields: text, limit and account strings,
 * one BindPaymentBean, one ServiceQqBean, and two lists whose entries are the nested NormalBean
 * and WithdrawWayListBean types. Every getter returns the stored value or reference as it is, and
 * every setter overwrites it. There is no validation, copying or defaulting, so an unset field
 * reads as null. Amounts such as limit_amount and NormalBean.money are kept as String, so the
 * caller must parse them before any arithmetic or comparison. The nested classes are static, so
 * each can be built and filled on its own before it is attached through the outer setters.
 */
package com.meta.source.user.bean;

import java.util.List;

public class WithdrawalBean {

    private String account_name;
    private BindPaymentBean bind_payment;
    private String conditions_txt;
    /**
     * Kept as text: a caller comparing it with another amount must parse it first, and a null or
     * non-numeric value fails at that parse, not here.
     */
    private String limit_amount;
    private String limit_coin;
    /**
     * Null until setNormal is called. The getter returns the same list reference, so adding to or
     * removing from the returned list changes this bean.
     */
    private List<NormalBean> normal;
    /**
     * The same ServiceQqBean type also sits inside each NormalBean, so the top-level value and a
     * per-entry value are separate objects and can differ.
     */
    private ServiceQqBean service_qq;
    private String tips;
    private String withdraw_account;
    private String withdraw_title;
    /**
     * Null until setWithdraw_way_list is called; like normal, the stored list is shared with
     * whoever holds it.
     */
    private List<WithdrawWayListBean> withdraw_way_list;

    public String getAccount_name() {
        return account_name;
    }

    public BindPaymentBean getBind_payment() {
        return bind_payment;
    }

    public String getConditions_txt() {
        return conditions_txt;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public String getLimit_coin() {
        return limit_coin;
    }

    public List<NormalBean> getNormal() {
        return normal;
    }

    public ServiceQqBean getService_qq() {
        return service_qq;
    }

    public String getTips() {
        return tips;
    }

    public String getWithdraw_account() {
        return withdraw_account;
    }

    public String getWithdraw_title() {
        return withdraw_title;
    }

    public List<WithdrawWayListBean> getWithdraw_way_list() {
        return withdraw_way_list;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBind_payment(BindPaymentBean bind_payment) {
        this.bind_payment = bind_payment;
    }

    public void setConditions_txt(String conditions_txt) {
        this.conditions_txt = conditions_txt;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public void setLimit_coin(String limit_coin) {
        this.limit_coin = limit_coin;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getNormal.
     */
    public void setNormal(List<NormalBean> normal) {
        this.normal = normal;
    }

    public void setService_qq(ServiceQqBean service_qq) {
        this.service_qq = service_qq;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWithdraw_account(String withdraw_account) {
        this.withdraw_account = withdraw_account;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public void setWithdraw_way_list(List<WithdrawWayListBean> withdraw_way_list) {
        this.withdraw_way_list = withdraw_way_list;
    }

    /**
     * Pairs two strings with no defaults. The outer bean and NormalBean both use it as a value
     * type.
     */
    public static class ServiceQqBean {

        private String key;
        private String qq;

        public String getKey() {
            return key;
        }

        public String getQq() {
            return qq;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }

    /**
     * One entry of withdraw_way_list. Every field, is_bind included, is a String, so a bind check
     * compares text rather than a boolean.
     */
    public static class WithdrawWayListBean {

        private String account_name;
        private String appid;
        private String appsecret;
        private String id;
        private String is_bind;
        private String name;
        private String pay_type;
        private String withdraw_account;

        public String getAccount_name() {
            return account_name;
        }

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

        public String getName() {
            return name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getWithdraw_account() {
            return withdraw_account;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setWithdraw_account(String withdraw_account) {
            this.withdraw_account = withdraw_account;
        }
    }

    /**
     * One entry of the normal list: thirteen String fields plus its own ServiceQqBean, none of
     * them checked or defaulted.
     */
    public static class NormalBean {

        private String audit_type;
        private String bind_phone;
        private String describe;
        private String id;
        private String incentive_video;
        private String intercept_status;
        private String is_complete;
        private String label_txt;
        private String money;
        private ServiceQqBean service_qq;
        /**
         * Held as text, so sorting entries by it compares strings unless the caller parses it
         * first: "10" sorts before "9" lexically.
         */
        private String sort;
        private String status;
        private String type;
        private String valid_status;

        public String getAudit_type() {
            return audit_type;
        }

        public String getBind_phone() {
            return bind_phone;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }

        public String getIncentive_video() {
            return incentive_video;
        }

        public String getIntercept_status() {
            return intercept_status;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLabel_txt() {
            return label_txt;
        }

        public String getMoney() {
            return money;
        }

        public ServiceQqBean getService_qq() {
            return service_qq;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getValid_status() {
            return valid_status;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncentive_video(String incentive_video) {
            this.incentive_video = incentive_video;
        }

        public void setIntercept_status(String intercept_status) {
            this.intercept_status = intercept_status;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public void setLabel_txt(String label_txt) {
            this.label_txt = label_txt;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setService_qq(ServiceQqBean service_qq) {
            this.service_qq = service_qq;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValid_status(String valid_status) {
            this.valid_status = valid_status;
        }
    }

    /**
     * Wraps a single string field that stays null until set.
     */
    public static class BindPaymentBean {

        private String wx_payment;

        public String getWx_payment() {
            return wx_payment;
        }

        public void setWx_payment(String wx_payment) {
            this.wx_payment = wx_payment;
        }
    }
}

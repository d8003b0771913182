/*
 * Holds one ad log entry as fourteen string fields, each set by its own setter and none read back.
 * Every field stays null until it is set, so an entry carries only the values a caller chose to
 * fill in.
 */
package com.meta.source.user.bean;

/**
 * One ad log entry. It is only written and sent as JSON, so it has setters alone.
 */
public class AdLogConfig {

    /**
     * Every value is a String, numbers and ids included; a field that is never set stays null.
     */
    private String ad_code;
    private String ad_position;
    private String ad_source;
    private String ad_status;
    private String ad_type;
    private String app_version;
    private String device_id;
    private String error_code;
    private String event;
    private String game_version;
    private String package_name;
    private String site_id;
    private String soft_id;
    private String userid;

    /**
     * The setters neither check nor trim, so an empty string is kept as given and is distinct from
     * an unset null.
     */
    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

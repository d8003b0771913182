/*
 * Holds one ad code entry of the server config as five strings, with getters and setters, so the
 * entry can be read from a parsed answer or built by hand.
 */
package com.meta.source.user.bean;

/**
 * One ad code of a slot. prob is the share of the draw this code takes, as text.
 */
public class ConfigCode {

    private String ad_code;
    private String ad_source;
    private String ad_type;
    /**
     * Kept as text, so whoever uses it for a draw must parse it as a number and handle a null or
     * unparsable value.
     */
    private String prob;
    private String show_index;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getProb() {
        return prob;
    }

    public String getShow_index() {
        return show_index;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public void setShow_index(String show_index) {
        this.show_index = show_index;
    }
}

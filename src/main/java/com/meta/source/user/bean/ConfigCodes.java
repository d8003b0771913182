package com.meta.source.user.bean;

import java.util.List;

/**
 * The ad codes of each slot kind. A list is null when the config has none for that kind.
 */
public class ConfigCodes {

    private List<ConfigCode> ad_insert;
    private List<ConfigCode> ad_reward;
    private List<ConfigCode> ad_splash;
    private List<ConfigCode> ad_stream;

    public List<ConfigCode> getAd_insert() {
        return ad_insert;
    }

    public List<ConfigCode> getAd_reward() {
        return ad_reward;
    }

    public List<ConfigCode> getAd_splash() {
        return ad_splash;
    }

    public List<ConfigCode> getAd_stream() {
        return ad_stream;
    }
}

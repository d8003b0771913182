// Stand-in for the TopOn SDK (com.anythink): the error a failed TopOn load or show reports.
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "code:" + code + ",desc:" + desc;
    }
}

// Stand-in for the GroMore SDK (com.bytedance.msdk): the error a failed GroMore load or show reports.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

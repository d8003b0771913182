/*
 * Holds the pending load callback; reportError logs, clears the field, then notifies, so an
 * assigned callback receives at most one error.
 */
package app.ads.mediation;

/**
 * 基础请求回调，管理AdCallback的重复调用
 */
public class AdRequestBase {

    public AdCallback callback;

    /**
     * 通知广告加载失败
     */
    public void reportError(int code, String error) {
        AdLogger.error("error-->code:" + code + ",message:" + error);
        if (callback != null) {
            AdCallback temp = callback;
            callback = null;
            temp.onError(code, error);
        }
    }

}

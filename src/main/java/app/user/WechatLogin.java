package app.user;

import android.content.Context;
import android.text.TextUtils;

import app.net.callback.ApiCallback;
import app.util.AppConfig;
import app.util.DebugConfig;

import com.meta.source.App;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts the WeChat OpenSDK authorization flow. The result arrives outside this class, and
 * failures from there reach the caller through notifyFailure.
 */
public class WechatLogin {

    public String appId;
    public IWXAPI api;
    public ApiCallback callback;

    public void authorize(String appKey, String appSecret, ApiCallback cb) {
        Context context = App.instance.getContext();
        // The secret is masked here, so only the key is written to the log.
        DebugConfig.log("authorize-->appKey:" + appKey + ",appSecret:***" + ",startMarket:" + false);
        // An empty key or secret fails at once and never touches the SDK.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            cb.onFailure(2001, AppConfig.getStringJson().getWx_error1());
        } else {
            // Kept so a later notifyFailure reaches the same caller.
            callback = cb;
            appId = appKey;
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
            if (!api.isWXAppInstalled()) {
                if (callback != null) {
                    callback.onFailure(2001, AppConfig.getStringJson().getWx_error1());
                }
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_answer";
                // True only means WeChat accepted the request. No callback fires here on success.
                if (api.sendReq(req)) {
                    // 授权请求已发出
                } else {
                    if (callback != null) {
                        callback.onFailure(2001, AppConfig.getStringJson().getWx_error2());
                    }
                }
            }
        }
    }

    public void notifyFailure(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    public static WechatLogin instance = null;

    public static WechatLogin getInstance() {
        if (instance == null) {
            instance = new WechatLogin();
        }
        return instance;
    }

}

/*
 * Reports ad events and ad info to the app's servers through a lazily created singleton, and both
 * report methods do nothing until config is set. logStatus builds an AdLogConfig from the
 * placement id, platform, status and error, adding user, device, app version and channel data. It
 * serialises that with Gson, URL-encodes it and uploads it with a timestamp in seconds.
 * reportAdInfo encodes the byte form of an ATAdInfo's string with ByteEncoder and sends it on the
 * io scheduler, observing the result on the main thread.
 */
package ad.report;

import android.text.TextUtils;
import android.util.Log;

import ad.model.AdCallback;
import ad.model.AdConfig;
import ad.model.AdPlatform;

import app.ads.mediation.PrefsHelper;
import app.answer.reward.JsonCallback;
import app.util.AppConfig;
import app.util.DebugConfig;
import app.util.ToastUtils;
import app.user.UserSession;
import app.user.api.UserApi;
import app.user.callback.AdLogConfigTypeToken;
import app.user.callback.VoidCallCallback;
import app.util.codec.ByteEncoder;

import com.anythink.core.api.ATAdInfo;
import com.google.gson.Gson;
import com.meta.source.App;
import com.meta.source.net.bean.Channel;
import com.meta.source.user.bean.AdLogConfig;

import common.net.NetworkRequests;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdReporter {

    public AdConfig config;
    public AdCallback callback;

    public AdReporter() {

    }

    public String uid;

    /**
     * Reads sdk_uid from PrefsHelper the first time, and again on any later call while the cached
     * value is still empty. It initialises PrefsHelper first, and it can still return null if the
     * key is absent.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            PrefsHelper.ensureInit();
            uid = PrefsHelper.instance.preferences.getString("sdk_uid", null);
        }
        return uid;
    }

    public volatile static AdReporter instance;

    /**
     * Double-checked locking: the field is volatile, so a thread that sees it non-null also sees
     * the fully built object.
     */
    public static AdReporter getInstance() {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    public void logError(String sourceId, int sourceType, AdPlatform platform, int errorCode, String error) {
        // Status 4 is the ad-error status used by the upload.
        logStatus(sourceId, sourceType, platform, 4, errorCode, error);
    }

    public final void logStatus(String sourceId, int sourceType, AdPlatform platform, int status, int errorCode, String error) {
        // Without a config, nothing is logged or sent.
        if (config == null) return;
        DebugConfig.log("onStatus-->placementId:" + sourceId + ",platform:" + platform + ",status:" + status + ",code:" + errorCode + ",error:" + error);
        // GroMore maps to source 9, and every other platform, Auto included, maps to 8.
        String ad_source = AdPlatform.GroMore.equals(platform) ? "9" : "8";
        String ad_position = "-1";
        String ad_type = "4";
        String ad_code = sourceId;
        String ad_status = "" + status;
        String error_code = "" + errorCode;

        Log.d("AdData", "postAdLog-->ad_source:" + ad_source + ",ad_position:" + ad_position + ",ad_type:" + ad_type +
                ",ad_code:" + ad_code + ",ad_status:" + ad_status + ",error_code:" + error_code + ",event:" + error);

        // ad_type and ad_status are literals and string concatenations and so are never empty. In
        // practice only a missing user id stops the upload.
        if (TextUtils.isEmpty(ad_type) || TextUtils.isEmpty(ad_status) || TextUtils.isEmpty(UserSession.getInstance().userId)) {
            return;
        }

        // ad_source 广告来源 9groMore 8 topOn
        // ad_position  广告位置
        // ad_type  广告类型
        // ad_code   广告代码位Id
        // ad_status  广告状态  4.广告异常
        try {
            AdLogConfig adLogConfig = new AdLogConfig();
            adLogConfig.setAd_code(ad_code);
            adLogConfig.setAd_position(ad_position);
            adLogConfig.setAd_source(ad_source);
            adLogConfig.setAd_status(ad_status);
            adLogConfig.setAd_type(ad_type);
            adLogConfig.setError_code(error_code);
            adLogConfig.setEvent(error);
            adLogConfig.setPackage_name(UserSession.getInstance().getPackageKey());
            adLogConfig.setUserid(UserSession.getInstance().userId);
            adLogConfig.setDevice_id(ToastUtils.getDeviceId());
            adLogConfig.setApp_version(String.valueOf(ToastUtils.getVersionCode()));
            adLogConfig.setGame_version("v3");

            if (!TextUtils.isEmpty(UserSession.getInstance().userId)) {
                adLogConfig.setUserid(UserSession.getInstance().userId);
            }


            // The channel supplies the site and soft ids. Any exception from here on is caught by
            // the outer catch.
            Channel channel = ToastUtils.getChannel();
            adLogConfig.setSite_id(channel.getName());
            adLogConfig.setSoft_id(channel.getId());

            Gson gson = new Gson();
            String entity = gson.toJson(adLogConfig, new AdLogConfigTypeToken().getType());
            String paramsJson = null;

            //获取时间戳转换成字符串
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            //获取域名
            String host = AppConfig.getStringJson().getHost();
            // UTF-8 is a charset every Java platform must support, so this catch does not run in
            // practice.
            try {
                paramsJson = URLEncoder.encode(entity, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The call is queued asynchronously and its response goes to VoidCallCallback, so
            // logStatus returns before the upload finishes.
            NetworkRequests.forHost(host).create(UserApi.class).uploadLogs(paramsJson, timestamp)
                    .enqueue(new VoidCallCallback());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void reportAdInfo(ATAdInfo adInfo) {
        // Both a config and ad info are required, and an empty string form also skips the report.
        if (config == null || adInfo == null) return;
        String report = adInfo.toString();
        if (TextUtils.isEmpty(report)) return;
        // getBytes() uses the platform default charset.
        byte[] bytes = report.getBytes();
        String en = ByteEncoder.encode(bytes);
        // The response is handled by JsonCallback with the application context and the config's
        // coin reward value.
        NetworkRequests.getInstance().create(UserApi.class).reportMediaAd(en).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonCallback(App.instance.getApplicationContext(),
                        AppConfig.getStringJson().getCoin_reward(), null));
    }

}

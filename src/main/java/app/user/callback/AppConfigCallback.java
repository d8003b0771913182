package app.user.callback;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdCodeConfig;
import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;
import app.util.AppConfig;
import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.meta.source.net.bean.BaseBean;
import com.meta.source.user.bean.AppConfigBean;
import com.meta.source.user.bean.ConfigCodes;
import com.support.Answer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stores the server config globally, saves the ad slot codes locally, then notifies the listener.
 */
public class AppConfigCallback extends ApiObserver<AppConfigBean> {

    public final ApiCallback listener;

    public AppConfigCallback(Context context, ApiCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<AppConfigBean> baseBean) {
        // Assigned first because every later step reads AppConfig.config.
        AppConfig.config = baseBean.getData();
        try {
            // The value is URL-decoded as UTF-8 before it is passed on. If the decode throws, the
            // banner step is skipped as well.
            if (!TextUtils.isEmpty(AppConfig.config.getOpen_iden_authentication()))
                Answer.b(URLDecoder.decode(AppConfig.config.getOpen_iden_authentication(), "UTF-8"));
            if (!TextUtils.isEmpty(AppConfig.config.getBanner_img()))
                AppConfig.setBannerImg(baseBean.getData().getBanner_img());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AdCodeConfig adCodeConfig = AdCodeConfig.getInstance();
        ConfigCodes adCodes = AppConfig.config.getAd_code_config();
        // configCodes is set before getSplashCode() is read below.
        AdCodeConfig.configCodes = adCodes;
        // 广告位配置存入本地
        if (adCodes != null) {
            // Each value is committed synchronously before the next write. Both writes are skipped
            // when the config has no ad codes.
            PrefsHelper.getInstance().editor.putString("splash", adCodeConfig.getSplashCode());
            PrefsHelper.getInstance().editor.commit();
            PrefsHelper.getInstance().editor.putString("code", new Gson().toJson(adCodes));
            PrefsHelper.getInstance().editor.commit();
        }

        if (listener != null) {
            listener.onSuccess(baseBean.getData());
        }
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        super.onFailure(baseBean);
        // Code 1010 ends the process at once and the listener is never called. Other codes reach
        // the listener.
        if (1010 == baseBean.getCode()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (listener != null) {
                listener.onFailure(baseBean.getCode(), baseBean.getMessage());
            }
        }
    }

}

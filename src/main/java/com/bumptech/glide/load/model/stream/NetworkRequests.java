package com.bumptech.glide.load.model.stream;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meta.source.net.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;
import app.share.api.ShareApi;
import app.user.api.UserApi;
import app.user.page.CircleTransform;
import app.util.AppConfig;
import app.util.ToastUtils;
import app.util.risk.RiskCheck;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests: a Retrofit per host (the default host from the app's config), each request
 * carrying the device id and, once logged in, the user id; and the image loads.
 */
public class NetworkRequests {
    /**
     * Set while an answer request runs; AnswerCallback clears it.
     */
    public static boolean requesting;
    public static String userId;
    public static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static Retrofit getInstance() {
        return forHost(AppConfig.getStringJson().getHost());
    }

    public static synchronized Retrofit forHost(String host) {
        Retrofit retrofit = retrofits.get(host);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder()
                                .header("deviceid", ToastUtils.getDeviceId());
                        if (!TextUtils.isEmpty(userId)) {
                            request.header("userid", userId);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(host, retrofit);
        }
        return retrofit;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Loads a round image; the placeholder shows while it loads and where it fails.
     */
    public static void loadImage(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleTransform()).placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /**
     * Binds the user to the inviter of this invite code; the callback hears the outcome, and the
     * server's message when it refuses.
     */
    public static void bindShare(String code, Context context, ApiCallback callback) {
        deliver(getInstance().create(ShareApi.class).bindShare(code), context, false, callback);
    }

    /**
     * Binds WeChat for the user with the authorization code (source "1" login, "2" the payout
     * way), sending the device's risk state and the security token.
     */
    public static void bindWeixinPay(String code, Context context, String source, String token, ApiCallback callback) {
        String rs = (Boolean) RiskCheck.check().first ? "1" : "0";
        deliver(getInstance().create(UserApi.class).bindWeixinPay(code, rs, source, token), context, true, callback);
    }

    /**
     * Runs the call off the main thread and hands its data, or its code and message, to the
     * callback, which shows what it needs itself.
     */
    public static <T> void deliver(Observable<BaseBean<T>> call, Context context, boolean showLoading, final ApiCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<T>(context, showLoading) {
                    @Override
                    public void onSuccess(BaseBean<T> baseBean) {
                        callback.onSuccess(baseBean.getData());
                    }

                    @Override
                    public void onFailure(BaseBean<T> baseBean) {
                        callback.onFailure(baseBean.getCode(), baseBean.getMessage());
                    }
                });
    }
}

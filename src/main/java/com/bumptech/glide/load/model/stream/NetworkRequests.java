package com.bumptech.glide.load.model.stream;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.meta.source.net.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import app.net.callback.ApiCallback;
import app.net.observer.ApiObserver;
import app.share.api.ShareApi;
import app.user.page.CircleTransform;
import app.util.AppConfig;
import app.util.ToastUtils;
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
        getInstance().create(ShareApi.class).bindShare(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonObject>(context) {
                    @Override
                    public void onSuccess(BaseBean<JsonObject> baseBean) {
                        callback.onSuccess(baseBean.getData());
                    }

                    @Override
                    public void onFailure(BaseBean<JsonObject> baseBean) {
                        callback.onFailure(baseBean.getCode(), baseBean.getMessage());
                    }
                });
    }
}

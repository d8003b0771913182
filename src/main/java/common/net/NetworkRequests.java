package common.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.belmetor.platform.view.RewardAdActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meta.source.net.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.model.AdResult;
import ad.report.AdReporter;

import ads.core.loader.TopOnAdManager;
import ads.core.loader.TopOnRewardManager;

import app.ads.mediation.InterstitialCallback;
import app.ads.mediation.InterstitialManager;
import app.ads.mediation.PrefsHelper;
import app.ads.mediation.RewardAdManager;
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
 * carrying the device id and, once logged in, the user id; the image loads; and the ads: which ad
 * SDKs are present, preloads, interstitials and rewarded videos.
 */
public class NetworkRequests {
    /**
     * Set while an answer request runs; AnswerCallback clears it.
     */
    public static boolean requesting;
    public static String userId;
    public static final Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * Whether each ad SDK is in the app, looked up on first use.
     */
    public static Boolean topOnSdk, groMoreSdk;
    /**
     * Preloaded TopOn interstitials by placement id.
     */
    public static final Map<String, ATInterstitial> interstitials = new HashMap<>();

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
        // The ad module reads the id as "sdk_uid" (AdReporter.getUid).
        PrefsHelper.ensureInit();
        PrefsHelper.instance.editor.putString("sdk_uid", id).apply();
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
        String rs = RiskCheck.check().first ? "1" : "0";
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

    public static boolean hasTopOnSdk() {
        if (topOnSdk == null) {
            topOnSdk = hasClass("com.anythink.core.api.ATSDK");
        }
        return topOnSdk;
    }

    public static boolean hasGroMoreSdk() {
        if (groMoreSdk == null) {
            groMoreSdk = hasClass("com.bytedance.msdk.api.v2.ad.reward.GMRewardAd");
        }
        return groMoreSdk;
    }

    static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The ad platforms whose SDK is present, TopOn first.
     */
    public static List<AdPlatform> getPlatforms() {
        List<AdPlatform> platforms = new ArrayList<>();
        if (hasTopOnSdk()) {
            platforms.add(AdPlatform.TopOn);
        }
        if (hasGroMoreSdk()) {
            platforms.add(AdPlatform.GroMore);
        }
        return platforms;
    }

    public static void preloadRewardAd(Activity activity, String code, AdPlatform platform) {
        if (AdPlatform.TopOn == platform && hasTopOnSdk()) {
            TopOnRewardManager.getInstance().load(activity, code, null);
        } else if (AdPlatform.GroMore == platform && hasGroMoreSdk()) {
            RewardAdManager.getInstance().load(activity, code, null);
        }
    }

    public static void preloadInsertAd(Activity activity, String code, AdPlatform platform) {
        if (AdPlatform.TopOn == platform && hasTopOnSdk()) {
            ATInterstitial ad = new ATInterstitial(activity, code);
            interstitials.put(code, ad);
            ad.load();
        } else if (AdPlatform.GroMore == platform && hasGroMoreSdk()) {
            InterstitialManager.getInstance().load(activity, code, null);
        }
    }

    /**
     * Preloads a stream (native) ad for the next ExpressView of the code.
     */
    public static void preloadStreamAd(Context context, String code, AdPlatform platform) {
        if (AdPlatform.TopOn == platform && hasTopOnSdk()) {
            TopOnAdManager.getInstance().load(context, code, null);
        }
    }

    /**
     * Shows an interstitial over the activity, a preloaded one when ready; the callback hears of
     * show, click, close and errors.
     */
    public static void showInsertAd(Activity activity, String code, AdPlatform platform, AdCallback callback) {
        if (AdPlatform.TopOn == platform && hasTopOnSdk()) {
            ATInterstitial preloaded = interstitials.remove(code);
            ATInterstitial ad = preloaded != null && preloaded.isAdReady() ? preloaded : new ATInterstitial(activity, code);
            ad.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    ad.show(activity);
                }

                @Override
                public void onInterstitialAdLoadFail(AdError error) {
                    onInterstitialAdVideoError(error);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo info) {
                    if (callback != null) {
                        callback.onClick();
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo info) {
                    if (callback != null) {
                        callback.onShow();
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo info) {
                    if (callback != null) {
                        callback.onClose(new AdResult(true));
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo info) {
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo info) {
                }

                @Override
                public void onInterstitialAdVideoError(AdError error) {
                    int errorCode = AppConfig.toInt(error.getCode(), 0);
                    AdReporter.getInstance().logError(code, 0, AdPlatform.TopOn, errorCode, error.getDesc());
                    if (callback != null) {
                        callback.onError(errorCode, error.getDesc());
                    }
                }
            });
            if (ad.isAdReady()) {
                ad.show(activity);
            } else {
                ad.load();
            }
        } else if (AdPlatform.GroMore == platform && hasGroMoreSdk()) {
            InterstitialManager manager = InterstitialManager.getInstance();
            manager.listener = callback;
            manager.load(activity, code, new InterstitialCallback(manager, activity));
        } else if (callback != null) {
            callback.onError(0, "unknown platform");
        }
    }

    /**
     * Plays a rewarded video in RewardAdActivity, which reports to the callback.
     */
    public static void playRewardVideo(Activity activity, String code, AdPlatform platform, AdCallback callback) {
        AdReporter.getInstance().callback = callback;
        Intent intent = new Intent(activity, RewardAdActivity.class);
        intent.putExtra("id", code);
        intent.putExtra("platform", platform.code);
        activity.startActivity(intent);
    }
}

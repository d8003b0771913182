/*
 * Splash screen that gates entry to the app on three independent completions: the splash step, the
 * app-config fetch and a login request. initView loads the images and records the privacy flag,
 * and checkPermissions may ask for phone permissions. initAndShowSplash then does one-time SDK
 * setup per App instance, starts or skips the splash ad, and fires initSdk and reportLogin, after
 * fetching the OAID if needed. Each success sets its flag and calls enterNextIfReady, which
 * navigates once all three flags are true. Config or login failures show a non-cancelable retry
 * dialog.
 */
package com.meta.source.main.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import ad.model.AdPlatform;
import app.core.TokenObserver;
import app.ads.AdSdkManager;
import app.source.core.answer.dialog.DismissListener;
import app.source.core.answer.dialog.RetryListener;
import app.source.core.answer.dialog.SplashCallback;
import app.net.callback.ApiCallback;
import app.ui.BaseActivity;
import app.user.UserSession;
import app.user.api.UserApi;
import app.user.callback.AppConfigCallback;
import app.user.callback.UserInfoCallback;
import app.util.AppConfig;
import app.util.PrefsHelper;
import app.util.ToastUtils;
import app.source.core.util.startup.SdkFlags;
import app.source.core.util.startup.StartupTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belmetor.platform.view.SplashView;
import com.meta.source.App;
import com.meta.source.MainActivity;
import com.meta.source.user.bean.AppConfigBean;
import com.meta.source.user.view.LoginActivity;
import com.pandas.subdue.romance.R;
import com.support.Answer;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.volcengine.mobsecBiz.metasec.ml.MSConfig;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import device.info.InfoProvider;
import device.info.InstallInfoSource;
import device.info.NetworkClient;
import install.core.InstallHandler;
import install.core.InstallManager;
import install.core.InstallSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import common.net.NetworkRequests;

public class SplashActivity extends BaseActivity {
    /**
     * Marks config failures in showErrorDialog; login failures pass 1 instead.
     */
    public static final int INIT_STEP = 0;
    /**
     * This class only ever sets these flags to true, never back to false.
     */
    public boolean splashDone;
    public boolean initDone;
    public boolean loginDone;
    /**
     * Ensures that startActivity and finish run at most once, even if several callbacks call
     * enterNextIfReady.
     */
    public boolean navigated;

    public final void enterNextIfReady() {
        if (navigated) return;
        // Every completion path calls this method, so whichever finishes last triggers navigation.
        // For example, with the splash and config done but login pending, it returns; the later
        // login success then navigates.
        if (!splashDone || !initDone || !loginDone) return;
        navigated = true;

        UserSession userSession = UserSession.getInstance();
        AppConfigBean configBean = AppConfig.config;
        // A null config or a missing wechat_login section counts as closed, so the user goes to
        // MainActivity.
        boolean wechatLoginOpen = configBean != null && configBean.getWechat_login() != null
                && configBean.getWechat_login().isOpen();
        // 开启微信登录、已有用户信息但未绑定时进入登录页
        boolean needBind = wechatLoginOpen && userSession.userInfo != null && !userSession.wayBound;
        Intent intent;
        if (needBind) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }

    /**
     * The device token from the security manager is sent with the login request; on success
     * loginDone is set and navigation is rechecked.
     */
    public final void reportLogin(){
        // 火山安全上报：先 report 再 getToken
        MSManager manager = MSManagerUtils.get(App.instance.getAppId());

        // 搜集用户行为数据
        manager.report("SCENE_LOGIN");

        // 获取设备指纹，传给服务端做校验
        String token = manager.getToken();

        Context context = App.instance.getApplicationContext();
        ApiCallback loginCallback = new ApiCallback() {
            @Override
            public void onFailure(int code, @Nullable String error) {
                // On failure the in-memory session and four stored keys are reset to empty, so no
                // half-valid identity remains before the retry. Each key is committed separately,
                // and commit writes synchronously.
                UserSession session = UserSession.getInstance();
                session.userId = "";
                session.nickname = "";
                session.avatar = "";
                session.loginToken = "";
                session.extraInfo = "";
                session.account = null;
                session.userInfo = null;
                PrefsHelper prefs = PrefsHelper.getInstance();
                prefs.editor.putString("user_id", "");
                prefs.editor.commit();
                prefs = PrefsHelper.getInstance();
                prefs.editor.putString("nickname", "");
                prefs.editor.commit();
                prefs = PrefsHelper.getInstance();
                prefs.editor.putString("avatar", "");
                prefs.editor.commit();
                prefs = PrefsHelper.getInstance();
                prefs.editor.putString("login_token", "");
                prefs.editor.commit();
                // Step 1 makes the dialog use the login label instead of the init label.
                showErrorDialog(SplashActivity.this, code, error, 1);
            }

            @Override
            public void onSuccess(@Nullable Object body) {
                loginDone = true;
                enterNextIfReady();
            }
        };
        // 登录
        boolean alipayInstalled = AppConfig.isAppInstalled("com.eg.android.AlipayGphone");
        // The request runs on the io scheduler and callbacks run on the main thread, so the flags
        // and navigation are only touched on the main thread.
        NetworkRequests.getInstance().create(UserApi.class)
                .login(alipayInstalled ? "1" : "0", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(context, loginCallback));
    }

    public static void showErrorDialog(SplashActivity activity, int code, String error, int step) {
        // No dialog is built for an activity that is already finishing.
        if (activity.isFinishing()) return;
        // The null negative button leaves Retry as the only button.
        AlertDialog dialog = new AlertDialog.Builder(activity.getContext())
                .setTitle("失败")
                .setMessage((step == INIT_STEP ? "初始化" : "登录") + "失败，code：" + code + "，error：" + error)
                .setPositiveButton("重试", new RetryListener(activity))
                .setNegativeButton(null, null)
                .create();
        dialog.setCancelable(false);                    // 按返回键不关闭
        dialog.setCanceledOnTouchOutside(false);        // 点击对话框外面不会销毁
        // The dismiss listener gets the step, so it can tell which request failed.
        dialog.setOnDismissListener(new DismissListener(activity, step));
        dialog.show();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	fullScreen = true;
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Both images are local assets, so Glide skips the disk cache, and dontAnimate shows them
        // without a fade. Each target looks up its ImageView when the bitmap arrives.
        Glide.with(getContext())
                .asBitmap()
                .load(Uri.parse("file:///android_asset/bg_splash_img.png"))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ImageView splashBg = findViewById(R.id.splash_bg);
                        splashBg.setImageBitmap(resource);
                    }
                });
        Glide.with(getContext())
                .asBitmap()
                .load(Uri.parse("file:///android_asset/ic_splash_logo.png"))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ImageView splashLogo = findViewById(R.id.splash_logo);
                        splashLogo.setImageBitmap(resource);
                    }
                });
        // The flag is false only until it is written true just below, so checkPermissions(true)
        // happens on the first launch only, unless preferences are cleared.
        boolean privacyStatus = PrefsHelper.getInstance().preferences.getBoolean("privacy", false);
        if (!privacyStatus) {
            PrefsHelper prefs = PrefsHelper.getInstance();
            prefs.editor.putBoolean("privacy", true);
            prefs.editor.commit();
            checkPermissions(true);
        } else {
            checkPermissions(false);
        }
    }

    public final void checkPermissions(boolean firstLaunch) {
        // Answer.init and StartupTask run on every launch, before the permission decision.
        Answer.init(App.instance);
        new StartupTask().start();
        // The prompt is limited to a first launch on API 23 to 28, and only when READ_PHONE_STATE
        // is not yet granted. Every other case goes straight to initAndShowSplash.
        if (firstLaunch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if(getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                // Request code 1102; the result handler continues startup whatever was granted.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1102);
            } else {
                initAndShowSplash();
            }
        } else {
            initAndShowSplash();
        }
    }

    /**
     * Fetches the app config. Success sets initDone; failure shows the dialog with INIT_STEP.
     */
    public final void initSdk() {
        ApiCallback initCallback = new ApiCallback() {
            @Override
            public void onSuccess(@Nullable Object body) {
                initDone = true;
                enterNextIfReady();
            }
            @Override
            public void onFailure(int code, @Nullable String error) {
                showErrorDialog(SplashActivity.this, code, error, INIT_STEP);
            }
        };
        Context context = App.instance.getApplicationContext();
        // 初始化SDK
        NetworkRequests.getInstance().create(UserApi.class).getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppConfigCallback(context, initCallback));
    }

    public final void initAndShowSplash() {
        // 只初始化一次
        App app = App.instance;
        // A later call within the same App instance skips all SDK setup and only repeats the
        // splash choice and the two requests.
        if (app.sdkInitialized) {
            // 展示开屏或跳转，下面二选一
            boolean skipSplash = SdkFlags.getSplashFlag().first;
            String splashId = PrefsHelper.getInstance().preferences.getString("splash", null);
            if (skipSplash || TextUtils.isEmpty(splashId)) {
                splashDone = true;
                enterNextIfReady();
            } else {
                SplashView splashView = findViewById(R.id.container);
                // 开屏广告
                SplashCallback splashCallback = new SplashCallback(this);
                // This branch does not set splashDone, so navigation waits until something else
                // sets it.
                splashView.loadSplash(splashId, AdPlatform.TopOn, splashCallback);
            }
            // 未缓存 OAID 时先获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(ToastUtils.getCachedOaid())) {
                UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        if (TextUtils.isEmpty(oaid)) {
                            // An empty result is replaced by "0" before being stored in
                            // ToastUtils.oaid and under "oid".
                            oaid = "0";
                        }
                        ToastUtils.oaid = oaid;
                        PrefsHelper prefs = PrefsHelper.getInstance();
                        prefs.editor.putString("oid", oaid);
                        prefs.editor.commit();
                        initSdk();
                        reportLogin();
                    }
                });
            } else {
                initSdk();
                reportLogin();
            }
            return;
        }
        // The flag is set before the setup steps, so any later call takes the short path above.
        app.sdkInitialized = true;
        // 友盟推广统计SDK
        UMConfigure.init(app, AdSdkManager.umengKey, ToastUtils.getChannel().getName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); // 页面分析统计模式设置
        
        AdSdkManager.init(app.getApplicationContext());

        // ==========================================
        // MMKV 初始化
        // ==========================================
        MMKV.initialize(app.getApplicationContext());

        // 安装信息上报
        InstallManager.sSettings = new InstallSettings(app);
        InstallInfoSource installSource = InstallManager.sInfoSourceCache.get(app);
        // Without a network the cache gives a source with no live info, and nothing is reported.
        if (installSource instanceof InfoProvider) {
            new InstallHandler(InstallManager.sSettings, (InfoProvider) installSource, new NetworkClient(), null).install(null, false);
        }

        String appId = app.getAppId();

        // 火山安全License
        if (TextUtils.isEmpty(app.license)) {
            // The license is read from the "huoshan_license" asset only when App does not already
            // hold one.
            app.license = ToastUtils.readFromAssets(app, "huoshan_license");
        }
        String license = app.license;
        MSConfig config = new MSConfig.Builder(appId, license, 99999)
                .setChannel(ToastUtils.getChannel().getName())
                .addDataObserver(new TokenObserver(app))
                .build();
        // Manager setup and initToken run before reportLogin, which takes the token from the
        // manager for the same app id.
        MSManagerUtils.init(app.getContext(), config);

        // 初始化设备指纹 Token
        MSManagerUtils.initToken(app.getAppId());

        // 展示开屏或跳转，下面二选一
        boolean skipSplash = SdkFlags.getSplashFlag().first;
        String splashId = PrefsHelper.getInstance().preferences.getString("splash", null);
        if (skipSplash || TextUtils.isEmpty(splashId)) {
            splashDone = true;
            enterNextIfReady();
        } else {
            SplashView splashView = findViewById(R.id.container);
            // 开屏广告
            SplashCallback splashCallback = new SplashCallback(this);
            splashView.loadSplash(splashId, AdPlatform.TopOn, splashCallback);
        }
        // 未缓存 OAID 时先获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TextUtils.isEmpty(ToastUtils.getCachedOaid())) {
            UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    if (TextUtils.isEmpty(oaid)) {
                        oaid = "0";
                    }
                    ToastUtils.oaid = oaid;
                    PrefsHelper prefs = PrefsHelper.getInstance();
                    prefs.editor.putString("oid", oaid);
                    prefs.editor.commit();
                    initSdk();
                    reportLogin();
                }
            });
        } else {
            // 之前已经获取，则直接登录
            initSdk();
            reportLogin();
        }

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The only permission request in this class is code 1102, and startup continues whether or
        // not the permissions were granted.
        initAndShowSplash();
    }
}

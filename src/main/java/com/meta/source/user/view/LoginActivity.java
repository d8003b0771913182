/*
 * Login screen that draws a bundled background image, shows privacy and name text from AppConfig,
 * and handles three buttons through one onClick. The login button starts authorisation through
 * WechatLogin with the app id and secret held in UserSession's withdrawWay, reporting to a
 * LoginCallback. The skip button opens MainActivity and closes this screen, and the age button
 * shows an AgeDialog. The skip button is visible only when the loaded AppConfig enables it.
 */
package com.meta.source.user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ui.BaseActivity;
import app.user.UserSession;
import app.user.WechatLogin;
import app.user.page.AgeDialog;
import app.user.page.LoginCallback;
import app.util.AppConfig;
import app.util.ToastUtils;

import com.meta.source.MainActivity;
import com.meta.source.user.bean.AppConfigBean;
import com.meta.source.user.bean.UserInfo;
import com.pandas.subdue.romance.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Loads the asset as a Bitmap with no disk cache and no animation. The target looks up
        // login_bg only once the bitmap is ready, so the image appears after loading finishes.
        RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap();
        builder.load(Uri.parse("file:///android_asset/bg_login_img.png"));
        builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ImageView loginBg = findViewById(R.id.login_bg);
                        loginBg.setImageBitmap(resource);
                    }
                });

        int colorUnChecked = ContextCompat.getColor(getContext(), R.color.agreement_unchecked);
        int colorChecked = ContextCompat.getColor(getContext(), R.color.agreement_checked);

        TextView tvAnswer = findViewById(R.id.tv_answer);
        tvAnswer.setTextColor(colorUnChecked);
        tvAnswer.setText(AppConfig.getStringJson().getPrivacy_tips());

        TextView skipBtn = findViewById(R.id.btn_skip);
        UserSession.getInstance();
        AppConfigBean appConfigBean = AppConfig.config;
        // Each link of the chain is null-checked, so a missing config or a missing wechat_login
        // section hides the button instead of throwing.
        boolean isSkip = appConfigBean != null && appConfigBean.getWechat_login() != null && appConfigBean.getWechat_login().isSkip();
        skipBtn.setVisibility(isSkip ? View.VISIBLE : View.GONE);
        skipBtn.setOnClickListener(this);

        findViewById(R.id.btn_age).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);

        TextView loginName = findViewById(R.id.login_name);
        loginName.setText(AppConfig.getStringJson().getWx_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                UserInfo.WithdrawWayListBean wechatInfo = UserSession.getInstance().withdrawWay;
                // Without a withdrawWay in the session there are no credentials to authorise with,
                // so a tip toast is shown instead.
                if (wechatInfo != null) {
                    WechatLogin.getInstance().authorize(wechatInfo.getAppid(), wechatInfo.getAppsecret(),
                            new LoginCallback(this));
                } else {
                    ToastUtils.show(AppConfig.getStringJson().getWx_error8(), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_skip:
                // finish removes this screen, so pressing back in MainActivity does not return to
                // login.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_age:
                // Any Throwable from creating or showing the dialog is swallowed, so a failure
                // leaves the screen as it was.
                try{
                    new AgeDialog(getContext()).show();
                }catch(Throwable throwable){}
                break;
            default:
                break;
        }
    }
}

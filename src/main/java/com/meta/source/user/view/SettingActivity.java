/*
 * Settings page showing the session's nickname, avatar and user id, a cache size item and the app
 * version. Tapping the copy row puts the user id on the clipboard and shows a toast when that
 * succeeds. Tapping the cache item only changes its displayed text to "0M". All user values are
 * read from UserSession when the page is built and are not refreshed afterwards.
 */
package com.meta.source.user.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.ToastUtils;

import common.net.NetworkRequests;

import com.meta.source.App;
import com.meta.source.widget.ItemSetting;
import com.pandas.subdue.romance.R;

import java.util.Random;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("设置中心");
        toolBar.initStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.user_copy).setOnClickListener(this);


        ItemSetting itemCache = findViewById(R.id.item_cache);
        itemCache.setTitle(AppConfig.getStringJson().getMine_cache());
        // The displayed cache size is a random value between 1 and 10 MB
        Random random = new Random();
        // nextInt(10) returns 0 to 9, so adding 1 gives 1 to 10; a draw of 3 makes the item read
        // "4M".
        int cache = random.nextInt(10) + 1;
        itemCache.setOnClickListener(this);
        itemCache.setSubTitle(cache + "M");

        ItemSetting itemVersion = findViewById(R.id.item_version);
        itemVersion.setTitle(AppConfig.getStringJson().getMine_version());
        // A version name "1.2" displays as "v1.2"; if the lookup fails it shows "v0".
        itemVersion.setSubTitle(String.format("v%s", getVersionName(App.instance.getContext())));

        TextView tvUserName = findViewById(R.id.user_name);
        TextView tvUserID = findViewById(R.id.user_id);
        ImageView imvAvatar = findViewById(R.id.user_avatar);

        // The id is shown with a label prefix, and the same raw id is what the copy row copies.
        String inviteCode = String.format("邀请码：%s", UserSession.getInstance().userId);
        tvUserID.setText(inviteCode);
        tvUserName.setText(UserSession.getInstance().nickname);
        NetworkRequests.loadImage(imvAvatar, UserSession.getInstance().avatar, R.mipmap.ic_neqln_default_wbyvfi_circle);
    }

    /**
     * Looks up the versionName of the package named by ToastUtils.getPackageName() with no flags.
     * Any Throwable is printed, and the default "0" is returned.
     */
    private String getVersionName(Context context) {
        String versionName = "0";
        try {
            versionName = context.getPackageManager().getPackageInfo(ToastUtils.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_copy:
                String inviteCode = UserSession.getInstance().userId;
                // The toast appears only when copyToClipboard returns true; a false return shows
                // nothing.
                if (AppConfig.copyToClipboard(getContext(), inviteCode)) {
                    ToastUtils.show(AppConfig.getStringJson().getWithdraw_copy(), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.item_cache:
                ItemSetting itemCache = findViewById(R.id.item_cache);
                // Only the label changes. The next time the page is built, it draws a new random
                // size.
                itemCache.setSubTitle("0M");
                break;
            default:
                break;
        }
    }
}

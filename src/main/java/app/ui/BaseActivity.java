/*
 * Base activity for the app. It optionally draws edge-to-edge under a transparent status bar, sets
 * the subclass layout, then calls initView. It also reports pause and resume to MobclickAgent.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    public boolean fullScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fullScreen is read after super.onCreate, so a subclass must set it in a field
        // initializer or before calling super.onCreate.
        if (fullScreen) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);

            window = getWindow();
            // The translucent flag set just above is cleared here. The layout flags and a
            // transparent status bar colour then let the content draw beneath the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The layout is set before initView, so initView can look up its views.
        setContentView(getLayoutId());

        initView();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent's onPause and onResume calls are kept paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

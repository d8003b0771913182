package com.meta.source;

import android.os.Bundle;

import app.ui.BaseActivity;
import app.user.page.MineFragment;

import com.pandas.subdue.romance.R;

/**
 * The main screen; main_fragment is where the profile tab (MineFragment) goes.
 */
public class MainActivity extends BaseActivity {
    public MineFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mineFragment = new MineFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, mineFragment).commit();
    }

    /**
     * The profile tab is the one shown, so it hears it is visible whenever the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        mineFragment.setUserVisibleHint(true);
    }
}

package com.meta.source;

import android.os.Bundle;

import app.ui.BaseActivity;

import com.pandas.subdue.romance.R;

/**
 * The main screen; main_fragment is where the profile tab (MineFragment) goes.
 */
public class MainActivity extends BaseActivity {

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
    }
}

package com.meta.source;

import android.os.Bundle;

import app.answer.dialog.AnswerErrorDialog;
import app.answer.reward.AnswerCallback;
import app.net.callback.ApiCallback;
import app.ui.BaseActivity;
import app.user.api.UserApi;
import app.user.page.MineFragment;

import common.net.NetworkRequests;
import com.pandas.subdue.romance.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen; main_fragment is where the profile tab (MineFragment) goes, and coin_countdown
 * is the coin reward's entry.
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
        loadAnswer();
    }

    /**
     * The profile tab is the one shown, so it hears it is visible whenever the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        mineFragment.setUserVisibleHint(true);
    }

    /**
     * Loads the answer data, which sets the ad filter and whether video ads show; a failure shows
     * the answer error dialog. A request already running is not repeated.
     */
    public void loadAnswer() {
        if (NetworkRequests.requesting) {
            return;
        }
        NetworkRequests.requesting = true;
        NetworkRequests.getInstance().create(UserApi.class).getAnswerIndex("v3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnswerCallback(this, null, this, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        new AnswerErrorDialog(MainActivity.this).show();
                    }
                }));
    }
}

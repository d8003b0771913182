/*
 * Runs the withdraw page. On start it asks the server for the withdraw info with an empty choice,
 * shows the answer through WithdrawalView and loads the records into NotesAdapter. A tap on the
 * button takes the amount picked in WithdrawalView and passes it to requestWithdraw. That may
 * first open a WeChat bind dialog or a QQ group dialog, whose dismiss listeners get this activity.
 * Each successful info answer goes through showInfo, which sets the WeChat keys and bound state
 * that the next requestWithdraw reads, and writes the balances into UserSession.
 */
package com.meta.source.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.callback.ApiCallback;
import app.ui.BaseActivity;
import app.user.UserSession;
import app.user.api.UserApi;
import app.user.callback.NotesCallback;
import app.user.callback.WithdrawCallback;
import app.user.callback.WithdrawRecordCallback;
import app.user.page.NotesAdapter;
import app.user.page.QqDialog;
import app.user.page.WithdrawCoinListener;
import app.user.page.WithdrawQqListener;
import app.user.page.WithdrawSuccessDialog;
import app.user.page.WithdrawalListener;
import app.user.page.WxDialog;
import app.util.AppConfig;
import app.util.risk.RiskCheck;

import common.net.NetworkRequests;
import com.meta.source.App;
import com.meta.source.user.bean.WithdrawalBean;
import com.pandas.subdue.romance.R;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The withdraw page: coins, or with the "scene" extra 1 the invite money. It shows the amounts and
 * the records, withdraws the picked amount, and binds WeChat as the payout way first.
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The payout way's WeChat app id and secret, which the bind authorizes with.
     */
    public String wxAppId;
    public String wxAppSecret;
    /**
     * Starts false, so any withdraw opens the WeChat dialog first until showInfo finds the
     * session's way marked bound.
     */
    public boolean bound;
    /**
     * The amount being withdrawn.
     */
    public WithdrawalBean.NormalBean data;
    /**
     * Comes from the "scene" extra and is 0 when the extra is absent. 1 selects the invite money
     * calls and any other value the coin calls; it is also sent as text with the records and
     * coupon requests.
     */
    public int scene;
    public WithdrawalView withdrawalView;
    public NotesAdapter notesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base setup runs.
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        scene = getIntent().getIntExtra("scene", 0);
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("提现");
        toolBar.initStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        withdrawalView = findViewById(R.id.withdrawal_view);
        // The listener is built on this activity and kept by the panel as its callback.
        withdrawalView.callback = new WithdrawalListener(this);
        findViewById(R.id.with_btn).setOnClickListener(this);
        RecyclerView notes = findViewById(R.id.notes_list);
        notes.setLayoutManager(new LinearLayoutManager(this));
        notesAdapter = new NotesAdapter();
        notes.setAdapter(notesAdapter);
        // Until this first answer reaches showInfo, bound is still false.
        refreshWithdrawInfo(this);
    }

    @Override
    public void onClick(View v) {
        // Stored in the field because requestWithdraw reads the service QQ from it, not from its
        // arguments; with nothing picked getSelected gives null and the tap does nothing.
        data = withdrawalView.getSelected();
        if (data != null) {
            requestWithdraw(false, data.getId(), data.getMoney());
        }
    }

    /**
     * Reloads the page and the records; an empty choice asks for the page without withdrawing.
     */
    public static void refreshWithdrawInfo(final WithdrawActivity activity) {
        // An empty id and money with no loading shown. In scene 1 this calls withdrawCoupon with
        // an empty money; otherwise it calls withdrawCoin with an empty id.
        activity.withdraw("", "", false, new ApiCallback() {
            @Override
            public void onSuccess(Object info) {
                activity.showInfo((WithdrawalBean) info);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Started at once beside the info request, not after its answer.
        activity.loadNotes();
    }

    /**
     * Without a bound payout way WeChat is bound first; an amount with a service QQ offers its group
     * first, unless the user went on from there (goOn).
     */
    public void requestWithdraw(boolean goOn, String id, final String money) {
        // The checks run in order: binding comes before the QQ offer, and both come before the
        // withdraw itself.
        if (!bound) {
            WxDialog dialog = new WxDialog(this);
            dialog.dismissCallback = new WithdrawCoinListener(this);
            dialog.show();
        } else if (!goOn && data.getService_qq() != null && !TextUtils.isEmpty(data.getService_qq().getKey())) {
            QqDialog dialog = new QqDialog(this);
            dialog.dismissCallback = new WithdrawQqListener(this);
            dialog.show();
        } else {
            withdraw(id, money, true, new ApiCallback() {
                @Override
                public void onSuccess(Object info) {
                    // The answer is a fresh WithdrawalBean, so the balances and bound state
                    // refresh. The dialog shows the amount followed by the configured withdraw
                    // label, for example "0.3" plus the label.
                    showInfo((WithdrawalBean) info);
                    loadNotes();
                    new WithdrawSuccessDialog(getContext()).showSuccess(money + AppConfig.getStringJson().getWithdraw_lable(), null);
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * Scene 1 withdraws invite money by its amount, otherwise coins by the amount's id.
     */
    void withdraw(String id, String money, boolean showLoading, ApiCallback listener) {
        UserApi api = NetworkRequests.getInstance().create(UserApi.class);
        if (scene == 1) {
            // The invite money call sends the amount itself and the scene as "1"; the id goes
            // unused.
            api.withdrawCoupon(money, String.valueOf(scene)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WithdrawRecordCallback(this, showLoading, listener));
        } else {
            // rs is "1" when the risk check's first value is true, else "0". It is sent with the
            // amount's id and the token MSManagerUtils gives for the app's id.
            String rs = RiskCheck.check().first ? "1" : "0";
            String token = MSManagerUtils.get(App.instance.getAppId()).getToken();
            api.withdrawCoin(rs, id, token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WithdrawCallback(this, showLoading, listener));
        }
    }

    void loadNotes() {
        // The records for this scene replace the adapter's list; on failure the old list stays.
        NetworkRequests.getInstance().create(UserApi.class).getWithdrawalsRecord(String.valueOf(scene))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NotesCallback(this, new ApiCallback() {
                    @Override
                    public void onSuccess(Object list) {
                        notesAdapter.setNewData((List) list);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }));
    }

    /**
     * The way of the session's withdraw type gives the WeChat keys and whether it is bound.
     */
    void showInfo(WithdrawalBean info) {
        // Only a way whose id equals the session's withdrawType sets the keys and bound. With no
        // match they keep their earlier values; with duplicate ids the last match wins.
        if (info.getWithdraw_way_list() != null) {
            for (WithdrawalBean.WithdrawWayListBean way : info.getWithdraw_way_list()) {
                if (way.getId().equals(UserSession.getInstance().withdrawType)) {
                    wxAppId = way.getAppid();
                    wxAppSecret = way.getAppsecret();
                    // Bound only when is_bind is exactly "1"; null or any other value means not
                    // bound.
                    bound = "1".equals(way.getIs_bind());
                }
            }
        }
        withdrawalView.show(info, scene);
        // The limits go into UserSession before "money_changed" is sent through App.update, so
        // whatever reacts reads the new amounts.
        UserSession.getInstance().coinMoney = info.getLimit_coin();
        UserSession.getInstance().redMoney = info.getLimit_amount();
        App.instance.update("money_changed");
    }
}

package com.meta.source.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseLayoutView;
import app.user.page.WithdrawAdapter;
import app.util.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meta.source.user.bean.StringJson;
import com.meta.source.user.bean.WithdrawalBean;
import com.pandas.subdue.romance.R;

/**
 * The withdraw page's panel: balance, payout account, the amounts to pick from and the tips, all
 * from the WithdrawalBean the server answers.
 */
public class WithdrawalView extends BaseLayoutView {

    /**
     * Held for the page that shows this panel.
     */
    public interface WithdrawCallback {
    }

    public WithdrawCallback callback;
    public WithdrawAdapter adapter;

    public WithdrawalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_withdrawal;
    }

    @Override
    public void init() {
        RecyclerView list = findViewById(R.id.with_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new WithdrawAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // A tap moves the selection; the rows rebind with a payload, which only toggles it.
                adapter.selectedPosition = position;
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "select");
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Scene 1 (invite money) shows the cash balance and compact rows; otherwise the coins.
     */
    public void show(WithdrawalBean bean, int scene) {
        StringJson json = AppConfig.getStringJson();
        ((TextView) findViewById(R.id.with_balance)).setText(scene == 1
                ? json.getMine_title2() + "：" + bean.getLimit_amount() : json.getMine_title1() + "：" + bean.getLimit_coin());
        ((TextView) findViewById(R.id.with_title)).setText(bean.getWithdraw_title());
        ((TextView) findViewById(R.id.with_account)).setText(bean.getWithdraw_account() + " " + bean.getAccount_name());
        ((TextView) findViewById(R.id.with_tips)).setText(bean.getTips());
        ((TextView) findViewById(R.id.with_conditions)).setText(bean.getConditions_txt());
        adapter.mode = scene;
        adapter.setNewData(bean.getNormal());
    }

    /**
     * The picked amount, or null when none is.
     */
    public WithdrawalBean.NormalBean getSelected() {
        return adapter.selectedPosition < 0 ? null : (WithdrawalBean.NormalBean) adapter.getItem(adapter.selectedPosition);
    }
}

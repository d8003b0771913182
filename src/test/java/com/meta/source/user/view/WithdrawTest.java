/*
 * Opens the withdraw page with or without the scene extra, then drives its amount list, its
 * withdraw button and the dialogs that follow, against the local API server. setUp resets the
 * singletons and also clears WechatLogin, which Fixtures.reset leaves alone. It then logs in the
 * way the app does and keeps the server record of that user, so tests can set coins, money and
 * bound payout ways before opening the page. open waits for the amount list to fill, because the
 * list loads from the server after setup.
 */
package com.meta.source.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.user.UserSession;
import app.user.WechatLogin;
import app.user.page.QqDialog;
import app.user.page.WithdrawSuccessDialog;
import app.user.page.WxDialog;

import com.meta.source.App;
import com.meta.source.MainActivity;
import com.meta.source.user.bean.NotesBean;
import com.pandas.subdue.romance.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Fixtures;

/**
 * The withdraw page, opened with the Intent MineFragment's withdraw entries build.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    ApiServer server;
    ApiServer.User user;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        WechatLogin.instance = null;
        Fixtures.login();
        // users is keyed by user id, so this picks the record for the id that the login stored in
        // UserSession.
        user = server.users.get(UserSession.getInstance().userId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    WithdrawActivity open(int scene) {
        Intent intent = new Intent(App.instance, WithdrawActivity.class);
        // Only scene 1 is written. For scene 0 the extra is left out and the page uses whatever
        // default it reads.
        if (scene == 1) {
            intent.putExtra("scene", 1);
        }
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // The wait is on the adapter, so the page that is returned already has its amounts listed.
        Fixtures.waitFor(() -> activity.withdrawalView.adapter.getItemCount() > 0);
        return activity;
    }

    static String text(WithdrawActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks the amount at position and taps withdraw.
     */
    static void withdraw(WithdrawActivity activity, int position) {
        // position must be one of the loaded amounts. A position with no laid-out holder gives a
        // NullPointerException.
        RecyclerView list = activity.findViewById(R.id.with_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        activity.findViewById(R.id.with_btn).performClick();
    }

    @Test
    public void bothScenesShowTheirAmountsBalanceAndMode() {
        user.coins = 12000;
        WithdrawActivity coins = open(0);
        // Coin scene: three amounts, adapter mode 0, and a balance in whole coins.
        assertEquals(3, coins.withdrawalView.adapter.getItemCount());
        assertEquals(0, coins.withdrawalView.adapter.mode);
        assertEquals("金币余额：12000", text(coins, R.id.with_balance));
        assertEquals("提现到微信", text(coins, R.id.with_title));

        // Money is held in hundredths, so 150 shows as 1.50.
        user.money = 150;
        WithdrawActivity money = open(1);
        // Money scene: two amounts and mode 1.
        assertEquals(2, money.withdrawalView.adapter.getItemCount());
        assertEquals(1, money.withdrawalView.adapter.mode);
        assertEquals("红包余额：1.50", text(money, R.id.with_balance));
    }

    @Test
    public void pickingTwoAmountsInTurnMovesTheSelection() {
        user.coins = 12000;
        RecyclerView list = open(0).findViewById(R.id.with_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waiting here lets any update posted by the click land before the check.
        Fixtures.waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_root).isSelected());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Fixtures.waitFor(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_root).isSelected());
        // Picking a second amount clears the first, so at most one amount is selected.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_root).isSelected());
    }

    @Test
    public void anAllowedAmountIsWithdrawnListedAndTakenFromTheBalance() {
        // Way 1 counts as bound, so the withdrawal goes to the server without the bind dialog.
        user.boundWays.add("1");
        user.coins = 5000;
        // Set up before the withdraw page so that its profile view exists and can be checked for
        // the refreshed balance at the end.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WithdrawActivity activity = open(0);
        withdraw(activity, 0);
        Fixtures.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        assertEquals("0.3元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dg_coin)).getText().toString());
        // The first amount costs 3000 coins and pays 0.3: 5000 - 3000 = 2000.
        assertEquals(2000, user.coins);
        Fixtures.waitFor(() -> activity.notesAdapter.getItemCount() == 2);
        // Once the list has two items, the new record is at position 1, not at position 0.
        NotesBean.ListBean record = (NotesBean.ListBean) activity.notesAdapter.getItem(1);
        assertEquals("0.3", record.getAmount());
        assertEquals("金币余额：2000", text(activity, R.id.with_balance));
        // back on the profile
        Fixtures.waitFor(() -> "2000".equals(((TextView) main.findViewById(R.id.coin_money)).getText().toString()));
    }

    @Test
    public void anAmountTheBalanceDoesNotAllowShowsTheServersReason() {
        user.boundWays.add("1");
        // 100 means 1.00, which is less than the second money amount. That amount is sent as
        // apply_amount 2.
        user.money = 100;
        WithdrawActivity activity = open(1);
        withdraw(activity, 1);
        Fixtures.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance and the server's records stay unchanged.
        assertEquals(100, user.money);
        assertTrue(server.records.isEmpty());
        // Index 1 is the second request that the server recorded for this path.
        assertEquals("2", server.received.get("money/with_draw_coupon").get(1).get("apply_amount"));
    }

    @Test
    public void anUnboundWayAsksToBindWeChatWhichIsNotInstalled() {
        // No way is bound here, so withdrawing opens the bind dialog instead of sending a request.
        user.coins = 5000;
        withdraw(open(0), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WxDialog);
        dialog.findViewById(R.id.dg_submit).performClick();
        // Submitting only shows the install toast, after WechatLogin has been set up with that app
        // id. Nothing is withdrawn.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("wx0000000000000000", WechatLogin.getInstance().appId);
        assertTrue(server.records.isEmpty());
    }

    @Test
    public void theBindAnswerBindsThePayoutWayAndRefreshesThePage() {
        WithdrawActivity activity = open(0);
        withdraw(activity, 0);
        // Submits the bind dialog, then plays back the authorization answer by calling onResp
        // directly with a success code.
        ShadowDialog.getLatestDialog().findViewById(R.id.dg_submit).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-pay-1";
        Robolectric.buildActivity(WXAuthorizeActivity.class).create().get().onResp(resp);
        Fixtures.waitFor(() -> activity.bound);
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        // The bind request carries source 2, and the auth code becomes the user's openid. The
        // account line then shows the nickname.
        assertEquals("2", server.received.get("user/bind_weixinpay_nonephone").get(0).get("source"));
        assertEquals("wx-pay-1", user.openid);
        assertEquals("微信 " + user.nickname, text(activity, R.id.with_account));
    }

    @Test
    public void theQqDialogJoinsTheGroupOrGoesOnWithTheWithdrawal() {
        user.boundWays.add("1");
        // 60000 coins allow the third amount, and choosing it opens the group dialog before
        // anything is withdrawn.
        user.coins = 60000;
        WithdrawActivity activity = open(0);
        withdraw(activity, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QqDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tv).performClick();
        // The join button starts an activity whose data ends in the group key. No coins move.
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertTrue(group.getDataString().endsWith("qqgroupkey000"));
        assertEquals(60000, user.coins);

        // Tapping withdraw again reopens the group dialog, and closing it goes on with the
        // withdrawal. That amount costs 50000 coins: 60000 - 50000 = 10000.
        activity.findViewById(R.id.with_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_iv).performClick();
        Fixtures.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        assertEquals(10000, user.coins);
    }
}

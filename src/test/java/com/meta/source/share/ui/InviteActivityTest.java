/*
 * Checks InviteActivity against a local ApiServer in which two further users are bound to the
 * logged-in user's invite code. open starts the page and waits until its share URL has loaded.
 * list measures and lays out the record list at a fixed width so its view holders exist, and row
 * reads one holder's item view. The tests cover the collapsed and expanded record list, claiming a
 * reward through the server, and a claim that is already paid or refused. They also cover the
 * share dialog's targets: WeChat, QQ, the QR code and the copied link.
 */
package com.meta.source.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.share.invite.RewardDialog;
import app.share.invite.ShareDialog;
import app.user.UserSession;

import com.meta.source.App;
import com.pandas.subdue.romance.R;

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
 * The invite page as MineFragment opens it, with two users bound to this user's invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    ApiServer server;
    ApiServer.User me;
    ApiServer.User first;
    ApiServer.User second;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        Fixtures.login();
        // The login stored the user's id in the session, and the server keys its users by that
        // same id.
        me = server.users.get(UserSession.getInstance().userId);
        first = server.addUser("device-b");
        second = server.addUser("device-c");
        // Binding both new users to me gives the page two invite records.
        server.bindShare(first, me.userid);
        server.bindShare(second, me.userid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    InviteActivity open() {
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class,
                new Intent(App.instance, InviteActivity.class)).setup().get();
        // The page loads after it is created, and shareUrl turning non-null marks the end of
        // loading, so tests act only on a filled page.
        Fixtures.waitFor(() -> activity.shareUrl != null);
        return activity;
    }

    static RecyclerView list(InviteActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Robolectric does not lay views out here on its own, so the list is measured 480 pixels
        // wide with unbounded height and then laid out. This creates the holders that row looks
        // up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static View row(InviteActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bothInvitedUsersShowAndTheListExpandsAndCollapses() {
        InviteActivity activity = open();
        assertEquals("邀请好友", text(activity.findViewById(R.id.view_title)));
        // While collapsed, the list shows one record of the two loaded.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(first.nickname, text(row(activity, 0).findViewById(R.id.item_name)));
        // An unpaid record offers its reward with a claim button.
        assertEquals("成功邀请好友，可领0.3元", text(row(activity, 0).findViewById(R.id.item_desc)));
        assertEquals("领取", text(row(activity, 0).findViewById(R.id.item_btn)));
        assertEquals("展开全部", text(activity.findViewById(R.id.record_toggle_text)));

        // The same toggle expands and collapses the list, switching its label each time.
        activity.findViewById(R.id.record_toggle).performClick();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(second.nickname, text(row(activity, 1).findViewById(R.id.item_name)));
        assertEquals("收起", text(activity.findViewById(R.id.record_toggle_text)));

        activity.findViewById(R.id.record_toggle).performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("展开全部", text(activity.findViewById(R.id.record_toggle_text)));
    }

    @Test
    public void claimingARecordShowsTheMoneyAndTurnsItClaimed() {
        InviteActivity activity = open();
        activity.findViewById(R.id.record_toggle).performClick();
        // Clicking the second row claims that record's reward, and the dialog appears once the
        // server answers.
        row(activity, 1).performClick();
        Fixtures.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        assertEquals("0.3", text(dialog.findViewById(R.id.reward_money)));
        // Only the clicked record is marked paid, and the inviter's money reaches 30, which the
        // dialog shows as 0.3.
        assertTrue(second.rewardPaid);
        assertFalse(first.rewardPaid);
        assertEquals(30, me.money);
        // The row's button changes to claimed once the list refreshes, and the list stays
        // expanded.
        Fixtures.waitFor(() -> "已领取".equals(text(row(activity, 1).findViewById(R.id.item_btn))));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("领取", text(row(activity, 0).findViewById(R.id.item_btn)));
        // The dialog's button closes it.
        dialog.findViewById(R.id.reward_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aClaimedRecordSendsNothingAndARefusedClaimShowsNoDialog() {
        // Marking the first record paid before opening makes the page show it as claimed from the
        // start.
        first.rewardPaid = true;
        InviteActivity activity = open();
        assertEquals("已领取", text(row(activity, 0).findViewById(R.id.item_btn)));
        // Clicking a claimed row sends nothing, which the single request counted below proves.
        row(activity, 0).performClick();
        activity.findViewById(R.id.record_toggle).performClick();
        // The next claim is refused with status 400 and that message, which the page shows as a
        // toast.
        server.failNext("share/reward_share", 400, "奖励已领取");
        row(activity, 1).performClick();
        Fixtures.waitFor(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        // Only one claim request reached the server, and it carried the second user's id as
        // share_id.
        assertEquals(1, server.received.get("share/reward_share").size());
        assertEquals(second.userid, server.received.get("share/reward_share").get(0).get("share_id"));
        // A refused claim opens no reward dialog and pays nothing.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(second.rewardPaid);
    }

    @Test
    public void theShareDialogSendsTheLinkToWechatOrQqSavesTheQrCodeAndCopiesTheLink() {
        InviteActivity activity = open();
        // The expected link is the local server's share page with my user id as the code.
        String url = "http://127.0.0.1:18361/share?code=" + me.userid;
        activity.findViewById(R.id.invite_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals(url, dialog.shareUrl);

        // The dialog starts with WeChat chosen, so the action sends a plain-text ACTION_SEND
        // intent aimed at the WeChat package.
        dialog.findViewById(R.id.share_action).performClick();
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, wechat.getAction());
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals(url, wechat.getStringExtra(Intent.EXTRA_TEXT));
        // Choosing QQ and then the action sends the same intent to the QQ package instead.
        dialog.findViewById(R.id.share_qq).performClick();
        dialog.findViewById(R.id.share_action).performClick();
        assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getPackage());

        // Choosing the QR code relabels the action as save. Saving writes one image to the media
        // store and confirms with a toast.
        dialog.findViewById(R.id.share_qrcode).performClick();
        assertEquals("保存二维码", text(dialog.findViewById(R.id.share_action)));
        dialog.findViewById(R.id.share_action).performClick();
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());

        // The link target copies the URL to the clipboard and confirms with a toast.
        dialog.findViewById(R.id.share_link).performClick();
        dialog.findViewById(R.id.share_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledSaysSo() {
        InviteActivity activity = open();
        // checkActivities makes starting an intent that no activity resolves throw, as on a device
        // without the app, so each share is answered with a toast naming the missing app.
        shadowOf(App.instance).checkActivities(true);
        activity.findViewById(R.id.invite_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_action).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.share_qq).performClick();
        dialog.findViewById(R.id.share_action).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }
}

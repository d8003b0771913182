/*
 * Drives the settings, feedback and invite-code screens under Robolectric against the local API
 * server that Fixtures starts, then checks both the screens and what the server recorded. setUp
 * starts the server with fresh app singletons and logs in one user. logIn adds a server user and
 * copies its id and nickname into UserSession and NetworkRequests, so later screens and requests
 * act as that user. Tests that switch user call logIn again before they open the next screen.
 */
package com.meta.source.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.share.invite.InviteInputDialog;
import app.user.UserSession;

import common.net.NetworkRequests;
import com.meta.source.MainActivity;
import com.pandas.subdue.romance.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testing.Fixtures;

/**
 * Settings, feedback and the invite code dialog, run as a user taps through them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {
    /**
     * Restarted by setUp for each test. Tests read its feedback list, its received requests and
     * its user records.
     */
    ApiServer server;
    /**
     * The server record of the user who is logged in now. Some tests reassign it after calling
     * logIn.
     */
    ApiServer.User user;

    @Before
    public void setUp() {
        server = Fixtures.startServer();
        user = logIn("device-a");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call adds a new user, and the server numbers users in order. device-a from setUp
     * becomes 100001 and the next logIn becomes 100002, which is what the feedback test expects in
     * its two records.
     */
    ApiServer.User logIn(String device) {
        ApiServer.User u = server.addUser(device);
        UserSession.getInstance().userId = u.userid;
        UserSession.getInstance().nickname = u.nickname;
        NetworkRequests.setUserId(u.userid);
        return u;
    }

    /**
     * Fails with ClassCastException if the view is not a TextView, and with NullPointerException
     * if the activity has no view with that id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowAndCopyTheInviteCodeClearTheCacheAndShowTheVersion() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // The invite code shown after the fixed label is the user id itself.
        assertEquals("邀请码：" + user.userid, text(activity, R.id.user_id));
        assertEquals(user.nickname, text(activity, R.id.user_name));
        activity.findViewById(R.id.user_copy).performClick();
        // Reads back the clip that the copy tap placed on the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.userid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        TextView cache = activity.findViewById(R.id.item_cache).findViewById(R.id.item_sub_title);
        // Before clearing, the cache shows a whole number from 1 to 10 with an M suffix. A click
        // on the cache item resets it to 0M.
        assertTrue(cache.getText().toString().matches("([1-9]|10)M"));
        activity.findViewById(R.id.item_cache).performClick();
        assertEquals("0M", cache.getText().toString());
        assertEquals("v1.0.0", ((TextView) activity.findViewById(R.id.item_version).findViewById(R.id.item_sub_title)).getText().toString());

        // The toolbar's back view finishes the page.
        activity.findViewById(R.id.view_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Picks a type in FeedbackSelectActivity, writes text and sends it; the screen closes.
     */
    FeedbackEditActivity sendFeedback(int typeIndex, String content) {
        // The edit page is opened first so that the type picker can be started from it for a
        // result.
        FeedbackEditActivity edit = Robolectric.setupActivity(FeedbackEditActivity.class);
        ((EditText) edit.findViewById(R.id.input_et)).setText(content);
        // The counter shows the length over a 200 limit. For example, the two-character text used
        // below gives 2/200.
        assertEquals(content.length() + "/200", text(edit, R.id.input_num));
        edit.findViewById(R.id.sub_ly).performClick();
        // Robolectric records the for-result intent instead of launching it, so the picker is
        // built here from that intent.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        FeedbackSelectActivity select = Robolectric.buildActivity(FeedbackSelectActivity.class, request.intent).setup().get();
        assertEquals("请选择问题类型", text(select, R.id.tv_answer));
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The picker offers four types, so typeIndex must be 0 to 3. A higher index has no view
        // holder.
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(typeIndex).itemView.performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities by itself. The picker's result code
        // and intent are handed back to the edit page here; without this step the submit would see
        // no type.
        shadowOf(edit).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The submit completes after a server round trip, so callers wait for the page to finish
        // before asserting.
        edit.findViewById(R.id.feed_submit).performClick();
        return edit;
    }

    @Test
    public void feedbackSendsTheChosenTypeAndTheTextThenCloses() {
        // Type index 1 is shown on the edit page and is sent as the content field.
        FeedbackEditActivity first = sendFeedback(1, "提现一直没到账");
        assertEquals("提现问题", text(first, R.id.tv_sub3));
        Fixtures.waitFor(first::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // Switches to a second user so that the second record carries id 100002.
        user = logIn("device-b");
        FeedbackEditActivity second = sendFeedback(3, "  希望多些题目 ");
        Fixtures.waitFor(second::isFinishing);
        assertEquals(2, server.feedback.size());
        assertEquals(Map.of("userid", "100001", "content", "提现问题", "opinion", "提现一直没到账"), server.feedback.get(0));
        // The spaces around the text are trimmed before it is sent as the opinion.
        assertEquals(Map.of("userid", "100002", "content", "其他问题", "opinion", "希望多些题目"), server.feedback.get(1));
    }

    @Test
    public void feedbackNeedsTextThenATypeAndStaysOpenWhenRefused() {
        // Opened without going through the picker, so no type is set.
        FeedbackEditActivity edit = Robolectric.setupActivity(FeedbackEditActivity.class);
        ((EditText) edit.findViewById(R.id.input_et)).setText("   ");
        // Blank text is checked first, and three spaces count as empty.
        edit.findViewById(R.id.feed_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.input_et)).setText("闪退");
        // With text but no type, the type check refuses next. Neither tap reaches the server.
        edit.findViewById(R.id.feed_submit).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertNull(server.received.get("user/feedback"));

        // The next feedback request gets a 500 with the server's message. The page shows that
        // message as a toast and stays open.
        server.failNext("user/feedback", 500, "服务繁忙");
        FeedbackEditActivity refused = sendFeedback(0, "闪退");
        Fixtures.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertTrue(server.feedback.isEmpty());
    }

    InviteInputDialog bind(String code) {
        // Each call sets up its own MainActivity to serve as the dialog's context.
        InviteInputDialog dialog = new InviteInputDialog(Robolectric.setupActivity(MainActivity.class));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.invite_code_input)).setText(code);
        dialog.findViewById(R.id.invite_code_submit).performClick();
        return dialog;
    }

    @Test
    public void anInviteCodeBindsToItsInviter() {
        ApiServer.User inviter = user;
        ApiServer.User second = logIn("device-b");
        // The code is padded with spaces to show that it is trimmed before binding.
        InviteInputDialog dialog = bind(" " + inviter.userid + " ");
        Fixtures.waitFor(() -> !dialog.isShowing());
        assertEquals("邀请码绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding writes the inviter onto the record of the user who is logged in, not onto the
        // inviter's record.
        assertEquals(inviter.userid, second.inviter);

        // A user who was invited can invite in turn: the third user binds to the second.
        ApiServer.User third = logIn("device-c");
        InviteInputDialog other = bind(second.userid);
        Fixtures.waitFor(() -> !other.isShowing());
        assertEquals(second.userid, third.inviter);
    }

    @Test
    public void anEmptyOrUnknownInviteCodeKeepsTheDialogOpen() {
        // A blank code is refused locally. No bind request is recorded and the dialog stays shown.
        InviteInputDialog empty = bind("  ");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(server.received.get("share/bind_share"));
        assertTrue(empty.isShowing());

        // An id that no user has is refused by the server. The dialog stays open and the user gets
        // no inviter.
        InviteInputDialog unknown = bind("999999");
        Fixtures.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(unknown.isShowing());
        assertNull(user.inviter);
    }
}

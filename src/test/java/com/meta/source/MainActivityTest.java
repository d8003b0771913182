/*
 * Drives MainActivity's profile tab with a session filled in before the activity starts, then
 * checks what the tab shows and how it reacts. After changing UserSession, the tests call
 * App.instance.update with an event name, money_changed or update_share, and expect the tab to
 * show the new state. Taps on its entries are read back as the next started activity or the latest
 * dialog. setUp resets the fixtures first so that session fields from other tests do not carry
 * over.
 */
package com.meta.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.share.invite.InviteInputDialog;
import app.user.UserSession;

import com.meta.source.share.ui.InviteActivity;
import com.meta.source.user.view.FeedbackEditActivity;
import com.meta.source.user.view.SettingActivity;
import com.meta.source.user.view.WithdrawActivity;
import com.pandas.subdue.romance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Fixtures;

/**
 * The main screen's profile tab: the user, the balances, the share entries and its links.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void setUp() {
        Fixtures.reset();
        // The session must be filled before setupActivity because the tab reads it when it is
        // created.
        UserSession session = UserSession.getInstance();
        session.userId = "100001";
        session.nickname = "小明";
        session.coinMoney = "1200";
        session.redMoney = "0.30";
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUserAndFollowsBalanceAndShareEvents() {
        assertEquals("小明", text(R.id.user_name));
        // The user id is shown as the invite code, after a fixed label.
        assertEquals("邀请码：100001", text(R.id.user_id));
        assertEquals("1200", text(R.id.coin_money));
        assertEquals("0.30", text(R.id.red_money));

        UserSession.getInstance().coinMoney = "1500";
        // The refresh can arrive later, so the test waits for the text instead of asserting at
        // once.
        App.instance.update("money_changed");
        Fixtures.waitFor(() -> "1500".equals(text(R.id.coin_money)));

        // With shareEnabled still unset, this update leaves all three share entries hidden.
        App.instance.update("update_share");
        for (int id : new int[]{R.id.btn_share, R.id.item_bind_share, R.id.item_share}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        UserSession.getInstance().shareEnabled = true;
        App.instance.update("update_share");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_share).getVisibility());

        // Copy puts the bare user id on the clipboard, without the label, and confirms with a
        // toast.
        activity.findViewById(R.id.user_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps a view and takes the intent it started, or null if the tap started nothing.
     */
    Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsPage() {
        assertEquals(SettingActivity.class.getName(), tap(R.id.item_setting).getComponent().getClassName());
        assertEquals(FeedbackEditActivity.class.getName(), tap(R.id.item_feedback).getComponent().getClassName());
        assertEquals(InviteActivity.class.getName(), tap(R.id.item_share).getComponent().getClassName());
        assertEquals(InviteActivity.class.getName(), tap(R.id.btn_share).getComponent().getClassName());
        // The coin withdrawal opens WithdrawActivity with no scene extra, while the share
        // withdrawal passes scene 1. A reader defaulting to 0 can therefore tell the two apart.
        Intent coin = tap(R.id.withdraw_coin);
        assertEquals(WithdrawActivity.class.getName(), coin.getComponent().getClassName());
        assertFalse(coin.hasExtra("scene"));
        assertEquals(1, tap(R.id.withdraw_share).getIntExtra("scene", 0));
        // Binding an invite opens a dialog in place instead of starting a new page.
        activity.findViewById(R.id.item_bind_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteInputDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Inflates every layout named in LAYOUTS under the app theme and fails if any listed view id is
 * missing from the inflated tree. Layout names and id names are looked up by reflection on the
 * generated R classes. A name that matches no resource therefore fails with NoSuchFieldException
 * before any assertion runs.
 */
package com.pandas.subdue.romance;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Inflates each layout that the code inflates and finds the ids that its code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Maps a layout name to its space-separated ids. LinkedHashMap keeps the written order, so
     * layouts are checked in that order and the first missing id is the one reported. Ids are
     * split on single spaces, so two spaces in a row would yield an empty name that matches no
     * field.
     */
    static final Map<String, String> LAYOUTS = new LinkedHashMap<>();

    static {
        LAYOUTS.put("activity_feedback", "tool_bar tv_answer recycler_view");
        LAYOUTS.put("activity_invite", "tool_bar invite_share recycler_view record_toggle record_toggle_text record_arrow");
        LAYOUTS.put("activity_feedback_edit", "tool_bar tv_sub1 tv_sub2 tv_sub3 sub_ly input_et input_num feed_submit");
        LAYOUTS.put("activity_splash", "splash_bg splash_logo container");
        LAYOUTS.put("adv_simple", "express_view splash_view");
        LAYOUTS.put("activity_login", "login_bg tv_answer btn_skip login_name btn_age btn_login");
        LAYOUTS.put("activity_main", "main_fragment coin_countdown");
        LAYOUTS.put("activity_setting", "tool_bar user_copy item_cache item_version user_name user_id user_avatar");
        LAYOUTS.put("activity_withdraw", "tool_bar withdrawal_view with_btn notes_list");
        LAYOUTS.put("dialog_age", "dg_title dialog_content dialog_close");
        LAYOUTS.put("dialog_answer_coin", "iv_animator dialog_title dialog_line dialog_tag dialog_reward dialog_receive close_tv");
        LAYOUTS.put("dialog_answer_error", "dg_title dg_content");
        LAYOUTS.put("dialog_invite_input", "title_tv dialog_close code_desc invite_code_input invite_code_submit");
        LAYOUTS.put("dialog_invite_reward", "title_tv1 iv_animator reward_money reward_desc reward_btn");
        LAYOUTS.put("dialog_qq", "close_iv btn_tv");
        LAYOUTS.put("dialog_reward_coin", "dg_title dg_coin dg_btn");
        // Each continuation string starts with a space, so the joined text still separates
        // poster_code from qrshare_ly.
        LAYOUTS.put("dialog_share", "share_group share_qq share_qrcode share_link poster_view poster_avatar poster_code"
                + " qrshare_ly qrcode_ly2 qrcode_desc qrcode_desc1 qrcode_desc2 link_share_ly link_title share_link_copy"
                + " share_action cancel_action");
        LAYOUTS.put("dialog_withdraw_success", "dg_title dg_coin dg_tips dg_btn");
        LAYOUTS.put("dialog_wx", "dg_title dg_close dg_submit");
        LAYOUTS.put("fragment_base", "container");
        LAYOUTS.put("fragment_mine", "status_bar tv_title1 tv_title2 tv_btn1 tv_btn2 btn_share item_bind_share item_share"
                + " item_feedback item_setting withdraw_coin withdraw_share user_copy user_name user_id user_avatar coin_money red_money");
        LAYOUTS.put("item_feedback", "item_content");
        LAYOUTS.put("item_invite_record", "invite_avatar item_name item_desc item_btn");
        LAYOUTS.put("item_with_date", "record_label");
        LAYOUTS.put("item_with_notes", "record_money record_status record_acount record_date");
        LAYOUTS.put("lib_activity_reward", "progressBar error close");
        LAYOUTS.put("view_coin_countdown", "view_time");
        LAYOUTS.put("view_express", "lib_container");
        LAYOUTS.put("view_tool_bar", "view_status_bar view_back view_title");
        LAYOUTS.put("view_item_setting", "item_title item_sub_title");
        LAYOUTS.put("view_withdrawal", "with_balance with_title with_account with_list with_tips with_conditions");
        LAYOUTS.put("view_with_item", "item_root item_money item_label item_desc");
    }

    @Test
    public void eachLayoutHoldsTheIdsItsCodeUses() throws Exception {
        // Wrapping the application in AppTheme lets the theme attributes that the layouts refer to
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Map.Entry<String, String> entry : LAYOUTS.entrySet()) {
            // Inflated with no parent, so root is the layout's own top view. findViewById on it
            // also matches an id on that root view itself.
            View root = inflater.inflate(R.layout.class.getField(entry.getKey()).getInt(null), null);
            for (String id : entry.getValue().split(" ")) {
                // The message names both the layout and the id, for example "dialog_qq lacks
                // btn_tv".
                assertNotNull(entry.getKey() + " lacks " + id, root.findViewById(R.id.class.getField(id).getInt(null)));
            }
        }
    }
}

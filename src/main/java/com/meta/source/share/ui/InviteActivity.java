/*
 * Builds the invite page and keeps it in step with the share/index answer. initView wires the
 * toolbar, the share button, the record list and the expand toggle, then starts the first load.
 * refreshData stores the share link and the records in fields, and updateRecordList cuts the
 * records to the collapsed or expanded view. The share dialog reads the link when it opens and
 * calls back into shareImage to save a bitmap to the gallery, or into shareLink to send the link
 * as text to one chosen app.
 */
package com.meta.source.share.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.callback.ApiCallback;
import app.share.api.ShareApi;
import app.share.api.ShareIndexCallback;
import app.share.invite.InviteRecordAdapter;
import app.share.invite.InviteRecordClickListener;
import app.share.invite.InviteToggleListener;
import app.share.invite.ShareDialog;
import app.ui.BaseActivity;
import app.util.AppConfig;
import app.util.ToastUtils;

import common.net.NetworkRequests;
import com.meta.source.share.bean.ShareIndexBean;
import com.meta.source.user.view.ToolBar;
import com.pandas.subdue.romance.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Invite page: the reward records of the users bound to this user's invite code, and the share
 * dialog with the invite link.
 */
public class InviteActivity extends BaseActivity implements ShareDialog.ShareListener {

    /**
     * Records shown while the list is collapsed.
     */
    public static final int COLLAPSED_COUNT = 1;

    /**
     * True when every record shows; refreshData(true) sets it back to false.
     */
    public boolean expanded;
    public InviteRecordAdapter adapter;
    /**
     * Starts empty, so updateRecordList works before the first load; each successful refresh
     * replaces the whole list.
     */
    public List<ShareIndexBean.RewardNoteBean> records = new ArrayList<>();
    /**
     * Null until share/index has loaded.
     */
    public String shareUrl;
    public ImageView arrowView;
    public TextView toggleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(AppConfig.getStringJson().getMine_share());
        toolBar.initStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        TextView shareBtn = findViewById(R.id.invite_share);
        shareBtn.setText(AppConfig.getStringJson().getShare_tv());
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog dialog = new ShareDialog(InviteActivity.this);
                // The dialog gets the link as it stands when the button is tapped, which is null
                // if the first load has not finished.
                dialog.shareUrl = shareUrl;
                dialog.listener = InviteActivity.this;
                dialog.show();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteRecordAdapter();
        adapter.setOnItemClickListener(new InviteRecordClickListener(this));
        recyclerView.setAdapter(adapter);
        arrowView = findViewById(R.id.record_arrow);
        toggleView = findViewById(R.id.record_toggle_text);
        findViewById(R.id.record_toggle).setOnClickListener(
                new InviteToggleListener(this, adapter, arrowView, toggleView));
        // The first load starts with the list folded.
        refreshData(true);
    }

    /**
     * Reloads share/index. collapse folds the list back; a refresh after a claim passes false so
     * the claimed record stays in view.
     */
    public void refreshData(final boolean collapse) {
        NetworkRequests.getInstance().create(ShareApi.class).getShareIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareIndexCallback(this, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ShareIndexBean shareIndex = (ShareIndexBean) data;
                        // The link and the list are both replaced from the same answer.
                        shareUrl = shareIndex.getShare_url();
                        records = shareIndex.getReward_note();
                        // Without collapse, expanded keeps its value and the new list is cut to
                        // the same view as before.
                        if (collapse) {
                            expanded = false;
                        }
                        updateRecordList(adapter, arrowView, toggleView);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // ShareIndexCallback has already shown the message.
                    }
                }));
    }

    /**
     * Shows all records when expanded, else the first COLLAPSED_COUNT; the toggle shows only when
     * there are more records than that.
     */
    public void updateRecordList(InviteRecordAdapter adapter, ImageView imageView, TextView textView) {
        // Example: with 3 records, the collapsed view gives min(1, 3) = 1 row and the expanded
        // view gives 3; with 0 records, both give 0.
        int count = expanded ? records.size() : Math.min(COLLAPSED_COUNT, records.size());
        // subList is only a view of records, so it is copied before it goes to the adapter; a
        // later change to records then cannot alter the adapter's data.
        adapter.setNewData(new ArrayList<>(records.subList(0, count)));
        findViewById(R.id.record_toggle).setVisibility(
                records.size() > COLLAPSED_COUNT ? View.VISIBLE : View.GONE);
        // The label offers the opposite action, collapse when expanded and expand all when folded,
        // and the arrow turns 180 degrees to match.
        textView.setText(expanded ? "收起" : "展开全部");
        imageView.setRotation(expanded ? 180f : 0f);
    }

    @Override
    public void shareImage(Bitmap bitmap) {
        // insertImage returns the new image's URI, or null when saving fails, and that choice
        // picks the toast; the current millis make each title differ.
        String uri = MediaStore.Images.Media.insertImage(
                getContentResolver(), bitmap, "invite_" + System.currentTimeMillis(), null);
        ToastUtils.show(uri != null ? "二维码已保存到相册" : "保存失败");
    }

    @Override
    public void shareLink(int target) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        // target: 0 WeChat, 1 QQ
        intent.setPackage(target == 1 ? "com.tencent.mobileqq" : "com.tencent.mm");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Any target other than 1 is handled as 0, so its error text comes from the config.
            ToastUtils.show(target == 1 ? "请先安装QQ" : AppConfig.getStringJson().getWx_error1());
        }
    }
}

/*
 * Lists feedback categories parsed from the JSON text that AppConfig supplies as feed_content, and
 * returns the tapped one to the caller. The list is parsed once per activity into feedbackList and
 * handed to a FeedbackAdapter. A tap on an item whose view carries a String tag sets RESULT_OK
 * with that tag under "select" and closes the screen.
 */
package com.meta.source.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.user.page.FeedbackAdapter;
import app.user.page.StringListTypeToken;
import app.util.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.meta.source.user.bean.StringJson;
import com.pandas.subdue.romance.R;

import java.util.List;

public class FeedbackSelectActivity extends BaseActivity {
    public FeedbackAdapter adapter;
    /**
     * Cache for the parsed categories; null until the first successful parse.
     */
    public List<String> feedbackList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("问题反馈");
        toolBar.initStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        TextView answerTextView = findViewById(R.id.tv_answer);
        answerTextView.setText(AppConfig.getStringJson().getFeed_title());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items without a tag are ignored, and the screen stays open.
                if (view.getTag() == null) {
                    return;
                }
                String selectedContent = (String) view.getTag();
                Intent intent = new Intent();
                // The key "select" is the one FeedbackEditActivity reads back in onActivityResult.
                intent.putExtra("select", selectedContent);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(getAdapterList());

    }

    /**
     * Parses only while the cache is null. For feed_content ["A","B"], it returns a two-item list
     * and later calls reuse it. An empty config string, or any Throwable raised during parsing,
     * yields null.
     */
    private List<String> getAdapterList() {
        try {
            if (feedbackList == null) {
                StringJson sj = AppConfig.getStringJson();
                if (!TextUtils.isEmpty(sj.getFeed_content())) {
                    Gson gson = new Gson();
                    feedbackList = gson.fromJson(sj.getFeed_content(), new StringListTypeToken(this).getType());
                }
            }
            return feedbackList;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}

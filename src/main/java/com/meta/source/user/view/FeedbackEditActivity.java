/*
 * Shows a feedback form whose sub-titles, hint, button text and error toasts come from AppConfig's
 * string set. The user picks a category by opening FeedbackSelectActivity for a result under
 * request code 1, and onActivityResult stores the returned "select" text in selectedOption and
 * shows it. Submitting requires non-blank trimmed text and a chosen category. It then sends both
 * through UserApi.submitFeedback on an io thread and delivers the reply on the main thread to a
 * JsonCallback, which wraps a FeedbackSubmitCallback.
 */
package com.meta.source.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.user.api.UserApi;
import app.user.callback.JsonCallback;
import app.user.page.FeedbackSubmitCallback;
import app.util.AppConfig;
import app.util.ToastUtils;

import common.net.NetworkRequests;
import com.meta.source.user.bean.StringJson;
import com.pandas.subdue.romance.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackEditActivity extends BaseActivity {

    /**
     * Echoes the chosen category. It is looked up in initView and updated in onActivityResult.
     */
    public TextView selectedTextView;
    /**
     * Null until a category comes back from the picker; submit is refused while it is null or
     * empty.
     */
    public String selectedOption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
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

        StringJson sj = AppConfig.getStringJson();
        ((TextView) findViewById(R.id.tv_sub1)).setText(sj.getFeed_sub1());
        ((TextView) findViewById(R.id.tv_sub2)).setText(sj.getFeed_sub2());
        selectedTextView = findViewById(R.id.tv_sub3);

        findViewById(R.id.sub_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackEditActivity.this, FeedbackSelectActivity.class);
                // Request code 1 must match the check in onActivityResult, or the picked option is
                // ignored.
                startActivityForResult(intent, 1);
            }
        });

        TextView inputNum = findViewById(R.id.input_num);
        EditText inputText = findViewById(R.id.input_et);
        inputText.setHint(sj.getFeed_hint());
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the full current text, so the counter shows the whole length: typing
                // "hello" shows 5/200. The listener only reports the count.
                inputNum.setText(String.format("%s/200", s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextView btnSubmit = findViewById(R.id.feed_submit);
        btnSubmit.setText(sj.getFeed_submit());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and is refused
                // with the first tip.
                String inputTextContent = inputText.getText().toString().trim();
                if (TextUtils.isEmpty(inputTextContent)) {
                    ToastUtils.show(AppConfig.getStringJson().getFeed_tips1(), Toast.LENGTH_SHORT);
                    return;
                }
                // The text check runs before the category check, so empty text with no category
                // shows only the text tip.
                if (TextUtils.isEmpty(selectedOption)) {
                    ToastUtils.show(AppConfig.getStringJson().getFeed_tips3());
                    return;
                }
                if (TextUtils.isEmpty(inputTextContent)) {
                    ToastUtils.show(AppConfig.getStringJson().getFeed_tips2());
                    return;
                }
                FeedbackSubmitCallback feedbackSubmitCallback = new FeedbackSubmitCallback(FeedbackEditActivity.this);
                // subscribeOn moves the request onto an io thread, and observeOn brings the result
                // back to the main thread so the callback may update views.
                NetworkRequests.getInstance().create(UserApi.class).submitFeedback(selectedOption, inputTextContent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonCallback(FeedbackEditActivity.this, "提交中…", feedbackSubmitCallback));
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1 is taken. Leaving the picker without choosing
        // keeps the earlier choice.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedOption = data.getStringExtra("select");
            selectedTextView.setText(selectedOption);
        }
    }
}

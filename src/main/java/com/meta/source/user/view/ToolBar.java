/*
 * A title bar built from view_tool_bar that forwards taps on its back icon to one
 * BackClickListener and can pad itself below a translucent status bar. It is created from XML
 * through the two-argument constructor. Callers then set the title, the listener and the status
 * bar padding.
 */
package com.meta.source.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import com.pandas.subdue.romance.R;

public class ToolBar extends LinearLayout implements View.OnClickListener {

    /**
     * Holds a single listener: setting another replaces it, and with none set a back tap does
     * nothing.
     */
    public BackClickListener backListener;

    public interface BackClickListener {
        void onBackClick();
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_tool_bar, this);
        findViewById(R.id.view_back).setOnClickListener(this);
    }

    public void setToolBarListener(BackClickListener listener) {
        this.backListener = listener;
    }

    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.view_title);
        titleView.setText(title);
    }

    /**
     * Makes the status bar translucent, then sizes the view_status_bar spacer to the bar's height
     * so the title sits below it. The height is written straight into the spacer's existing layout
     * params.
     */
    public void initStatusBar(Activity activity) {
        DensityUtils.setTranslucentStatusBar(true, activity);
        int statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        View barView = findViewById(R.id.view_status_bar);
        barView.getLayoutParams().height = statusBarHeight;
    }

    /**
     * view_back must be an ImageView in the layout for this assignment to hold.
     */
    public void setBackRes(int resId) {
        ImageView backView = findViewById(R.id.view_back);
        backView.setImageResource(resId);
    }

    @Override
    public void onClick(View view) {
        if (backListener != null) {
            backListener.onBackClick();
        }
    }
}

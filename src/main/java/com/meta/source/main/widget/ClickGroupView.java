package com.meta.source.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Takes the touches meant for its children and reports each tap with how long the finger stayed
 * down and whether another window (a floating window, as tapping tools use) covered the touch.
 */
public class ClickGroupView extends FrameLayout {
    public ViewClickListener viewClickListener;

    public ClickGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && viewClickListener != null) {
            int covered = MotionEvent.FLAG_WINDOW_IS_OBSCURED | MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED;
            viewClickListener.onViewClick(event.getEventTime() - event.getDownTime(), (event.getFlags() & covered) != 0);
        }
        return true;
    }

    public interface ViewClickListener {
        void onViewClick(long clickTime, boolean isSuspension);
    }
}

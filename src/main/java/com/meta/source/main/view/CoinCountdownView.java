/*
 * A FrameLayout that hosts a countdown text for a coin reward. startCountdown makes this view the
 * listener of the CoinTimers slot at its index and, for a new slot with a positive time, starts a
 * CoinCountdownTimer that ticks every 1000 ms. clearTime hides the text when there is no time to
 * count. Clicks on the view go to a CoinClickListener built around it.
 */
package com.meta.source.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.source.core.answer.dialog.CoinClickListener;
import app.answer.reward.CoinCountdownTimer;
import app.answer.reward.CoinTimers;
import app.util.AppConfig;

import com.pandas.subdue.romance.R;

/**
 * Timer state lives in the CoinTimers singleton, keyed by index, not in this view. A recreated
 * view with the same index does not start a second timer; it takes over the running one's ticks.
 */
public class CoinCountdownView extends FrameLayout implements CoinTimers.CountdownListener {
    public TextView timeView;

    public interface CoinListener {
    }

    public CoinListener coinListener;
    /** 提示索引，用于定时器 */
    public int index;

    public CoinCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.view_coin_countdown, this);
        timeView = findViewById(R.id.view_time);
        // Fake bold makes the paint draw bold strokes without needing a bold typeface.
        timeView.getPaint().setFakeBoldText(true);
        setOnClickListener(new CoinClickListener(this));
    }

    /** 开始倒计时（已存在则不重复创建） */
    public void startCountdown(int index, String timeText) {
        // Text that does not parse becomes 0 and takes the clearTime branch; for example "abc"
        // gives 0 and the time text is hidden.
        int timeSecond = AppConfig.toInt(timeText, 0);
        this.index = index;
        final CoinTimers timers = CoinTimers.getInstance();
        // Locking the singleton makes the slot lookup and creation one step, so two views with the
        // same index cannot both create a timer. The index must lie within the bounds of slots, or
        // the array access throws.
        synchronized (timers) {
            CoinTimers.CountdownSlot slot = timers.slots[index];
            // 需要新建
            if (slot == null) {
                slot = timers.new CountdownSlot();
                // The slot is stored even when no timer starts, so later calls for this index take
                // the else branch and only swap the listener.
                timers.slots[index] = slot;
                // 新定时器开始时清除提示，等待新回调
                timers.removeTip(index);
                if (timeSecond <= 0) {
                    clearTime();
                } else {
                    // For example, "30" gives 30 s, which is 30000 ms counted down in 1000 ms
                    // steps, and totalSeconds is stored as 30.
                    long timeMs = (long) timeSecond * 1000L;
                    if (timeMs <= 0) {
                        clearTime();
                    } else {
                        slot.listener = this;
                        slot.index = index;
                        slot.totalSeconds = (int) (timeMs / 1000);
                        slot.elapsedSeconds = 0;
                        slot.index = index;
                        slot.timer = new CoinCountdownTimer(slot, timeMs, 1000L);
                        slot.timer.start();
                    }
                }
            } else {
                // An existing slot keeps its running timer; timeText is ignored and only the
                // listener that receives ticks changes.
                slot.listener = this;
            }
        }
    }

    public void clearTime() {
        if (timeView != null) {
            timeView.setText("");
            timeView.setVisibility(View.GONE);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnReceiveCoinListener(CoinListener l) {
        this.coinListener = l;
    }
}

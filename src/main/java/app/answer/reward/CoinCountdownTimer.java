/*
 * Countdown for one coin slot of CoinTimers. Each tick stores remaining and elapsed time in the
 * slot and shows the remaining time as h:mm:ss in the slot's listener. onFinish frees the slot in
 * the shared array and clears the view. Both callbacks cast the listener to CoinCountdownView.
 */
package app.answer.reward;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.meta.source.main.view.CoinCountdownView;

import java.util.Formatter;
import java.util.Locale;

public class CoinCountdownTimer extends CountDownTimer {
   public final CoinTimers.CountdownSlot slot;

   @Override
   public void onFinish() {
      CoinTimers.CountdownSlot slot = this.slot;
      // Reads CoinTimers.instance directly, so getInstance must have run first; nulling the index
      // frees the slot for a new timer.
      CoinTimers.instance.slots[slot.index] = null;
      CoinTimers.CountdownListener listener = slot.listener;
      if (listener != null) {
         ((CoinCountdownView) listener).clearTime();
      }

   }

   @Override
   public void onTick(long millisUntilFinished) {
      CoinTimers.CountdownSlot slot = this.slot;
      slot.remainingMillis = millisUntilFinished;
      // Truncated: 125,900 ms gives 125 seconds.
      int seconds = (int)(millisUntilFinished / 1000L);
      // With totalSeconds 300 and 125 left, elapsedSeconds becomes 175.
      slot.elapsedSeconds = slot.totalSeconds - seconds;
      CoinTimers.CountdownListener listener = slot.listener;
      if (listener != null) {
         CoinCountdownView view = (CoinCountdownView) listener;
         TextView timeText = view.timeView;
         if (timeText != null) {
            if (timeText.getVisibility() != View.VISIBLE) {
               view.timeView.setVisibility(View.VISIBLE);
            }

            long remaining = seconds;
            String text;
            // Zero shows a two-digit hour, "00:00:00", unlike the formatted path.
            if (remaining <= 0L) {
               text = "00:00:00";
            } else {
               // remaining seconds as h:mm:ss
               int secs = (int)(remaining % 60L);
               // 3725 s gives 1 hour, 2 minutes, 5 seconds, shown "1:02:05"; hours are not padded,
               // so 36000 s shows "10:00:00".
               int minutes = (int)(remaining / 60L % 60L);
               int hours = (int)(remaining / 3600L);
               text = new Formatter(new StringBuilder(), Locale.getDefault())
                       .format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs))
                       .toString();
            }

            timeText.setText(text);
         }
      }

   }

   public CoinCountdownTimer(CoinTimers.CountdownSlot slot, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.slot = slot;
   }
}

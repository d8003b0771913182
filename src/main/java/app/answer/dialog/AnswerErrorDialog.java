/*
 * Shows an answer-error dialog whose title and body come from the configured string set, and
 * closes it on its own three seconds after it is shown. show posts the auto-close task on a
 * handler tied to the calling thread's looper. dismiss clears that handler's queue first, so
 * closing by hand leaves nothing waiting to run.
 */
package app.answer.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.util.AppConfig;

import com.pandas.subdue.romance.R;

public class AnswerErrorDialog extends BaseDialog {
   public Handler handler;

   @Override
   public void dismiss() {
      if (this.handler != null) {
         // Removing with a null token drops every pending callback, including the delayed
         // AutoDismissTask, so it cannot run after the dialog has already been closed by hand.
         this.handler.removeCallbacksAndMessages((Object)null);
         this.handler.removeMessages(0);
         this.handler = null;
      }

      super.dismiss();
   }

   @Override
   public void initView() {
      this.setDialogWidth();
   }

   @Override
   public void show() {
      super.show();
      ((TextView) this.findViewById(R.id.dg_title)).setText(AppConfig.getStringJson().getAnswer_error_title());
      ((TextView) this.findViewById(R.id.dg_content)).setText(AppConfig.getStringJson().getAnswer_error_content());
      this.handler = new Handler(Looper.myLooper());
      // After 3000 ms AutoDismissTask calls dismiss, which clears and nulls this handler, so the
      // task runs at most once per show.
      this.handler.postDelayed(new AutoDismissTask(), 3000L);
   }

   class AutoDismissTask implements Runnable {
      @Override
      public void run() {
         dismiss();
      }
   }

   public AnswerErrorDialog(Context context) {
      super(context);
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_answer_error;
   }
}

package app.source.core.answer.dialog;

import android.content.DialogInterface;

import com.meta.source.main.view.SplashActivity;

/**
 * The error dialog's retry button: closing the dialog lets its DismissListener run the failed
 * step again.
 */
public class RetryListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

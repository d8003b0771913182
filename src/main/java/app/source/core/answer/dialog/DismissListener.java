package app.source.core.answer.dialog;

import android.content.DialogInterface;

import com.meta.source.main.view.SplashActivity;

/**
 * Runs the failed startup step again once the error dialog closes: step 0 the config, any other
 * the login.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final int step;

    public DismissListener(SplashActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.isFinishing()) return;
        if (step == SplashActivity.INIT_STEP) {
            activity.initSdk();
        } else {
            activity.reportLogin();
        }
    }
}

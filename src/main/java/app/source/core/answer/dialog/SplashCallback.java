package app.source.core.answer.dialog;

import ad.model.AdCallback;
import ad.model.AdResult;

import com.meta.source.main.view.SplashActivity;

/**
 * The splash ad is done when it closes or fails; either way startup goes on.
 */
public class SplashCallback extends AdCallback {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(AdResult adResult) {
        activity.splashDone = true;
        activity.enterNextIfReady();
    }

    @Override
    public void onError(int code, String error) {
        onClose(null);
    }
}

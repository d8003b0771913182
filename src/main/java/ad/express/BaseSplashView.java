/*
 * A FrameLayout base for splash ad views that reports the end of an ad to one AdCallback. Before
 * reporting, it logs through AdLogger and removes all child views. notifyError and notifyClose
 * both null the listener field before calling it, so a listener set once gets at most one onError
 * or onClose.
 */
package ad.express;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.model.AdCallback;
import ad.model.AdResult;

import app.ads.mediation.AdLogger;

public class BaseSplashView extends FrameLayout {
    public AdCallback listener;

    public BaseSplashView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public BaseSplashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * Logs the error, clears the children and forwards the code and message to onError. With no
     * listener set, it only logs and clears.
     */
    public void notifyError(int code, String error) {
        AdLogger.error("adError-->code:" + code + ",error:" + error);
        removeAllViews();
        AdCallback adListener = this.listener;
        if (adListener != null) {
            // The field is cleared before the call, so a repeated error or close, even one
            // triggered from inside the callback, finds no listener.
            this.listener = null;
            adListener.onError(code, error);
        }
    }

    public void notifyClose(AdResult adResult) {
        // adResult must not be null, because toString is called on it before any check.
        AdLogger.info("adClose-->result:" + adResult.toString());
        removeAllViews();
        AdCallback adListener = this.listener;
        if (adListener != null) {
            this.listener = null;
            adListener.onClose(adResult);
        }
    }
}

package ad.express;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.model.AdCallback;
import ad.model.AdResult;

import app.ads.mediation.AdLogger;

/**
 * The listener receives at most one final event, either an error or a close; after that, both are
 * only logged.
 */
public class ExpressView2 extends FrameLayout {
    public AdCallback listener;

    public ExpressView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public ExpressView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public void notifyError(int i, String str) {
        AdLogger.error("adError-->code:" + i + ",error:" + str);
        removeAllViews();
        // The listener is cleared before it is called, so later errors or closes are not
        // delivered.
        AdCallback adListener = this.listener;
        if (adListener != null) {
            this.listener = null;
            adListener.onError(i, str);
        }
    }

    public void notifyClose(AdResult adResult) {
        // adResult must be non-null, because it is logged before any check.
        AdLogger.info("adClose-->result:" + adResult.toString());
        removeAllViews();
        AdCallback adListener = this.listener;
        if (adListener != null) {
            this.listener = null;
            adListener.onClose(adResult);
        }
    }
}

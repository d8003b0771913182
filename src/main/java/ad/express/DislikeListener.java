/*
 * Handles the mediation SDK's dislike dialog for an ExpressView. Picking any option clears the
 * view's container and reports a close with reward true to the view's callback, at most once.
 * Show, cancel and refuse do nothing.
 */
package ad.express;

import ad.model.AdCallback;
import ad.model.AdResult;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.belmetor.platform.view.ExpressView;

public class DislikeListener implements GMDislikeCallback {
    public final ExpressView view;

    public DislikeListener(ExpressView view) {
        this.view = view;
    }

    @Override
    public void onShow() {


    }

    @Override
    public void onSelected(int position, String value) {
        view.clearContainer();
        AdCallback adCallback = view.callback;
        if (adCallback != null) {
            // The callback is nulled before the call, so a second selection cannot report a second
            // close.
            view.callback = null;
            adCallback.onClose(new AdResult(true));
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}

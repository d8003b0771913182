/*
 * Handles the feedback submit response: success shows the thank-you text and closes the feedback
 * screen.
 */
package app.user.page;

import android.widget.Toast;

import app.net.callback.ApiCallback;
import app.util.AppConfig;
import app.util.ToastUtils;
import com.meta.source.user.view.FeedbackEditActivity;

public class FeedbackSubmitCallback implements ApiCallback {

    /**
     * The screen to close once the submission succeeds.
     */
    public final FeedbackEditActivity activity;

    public FeedbackSubmitCallback(FeedbackEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object data) {
        ToastUtils.show(AppConfig.getStringJson().getFeed_tips2(), Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure only the server message is shown and the screen stays open, so the user can
        // submit again.
        ToastUtils.show(msg, Toast.LENGTH_SHORT);
    }
}

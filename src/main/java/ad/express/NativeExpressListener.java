/*
 * Bridges native express ad events from the mediation SDK to an ExpressView. Clicks and shows go
 * to the view's callback when one is set, and render failures go to showError. On render success
 * it checks that the view has an ad container and that the ad is an express ad. It then sizes the
 * ad's express view and adds it to that container, or reports defaultErrorCode with a message when
 * a check fails.
 */
package ad.express;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.belmetor.platform.view.ExpressView;

import common.net.NetworkRequests;

public class NativeExpressListener implements GMNativeExpressAdListener {
    public final ExpressView view;
    public final GMNativeAd nativeAd;

    public NativeExpressListener(ExpressView view, GMNativeAd nativeAd) {
        this.view = view;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClick() {
        if (this.view.callback != null)
            this.view.callback.onClick();
    }

    @Override
    public void onAdShow() {
        if (this.view.callback != null)
            this.view.callback.onShow();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        // The SDK hands over the message before the code, so the arguments are swapped here to
        // match showError(code, message).
        this.view.showError(code, message);
    }

    @Override
    public void onRenderSuccess(float w, float h) {
        // Both preconditions report the same code and message, so the error alone cannot tell
        // which one failed.
        if (this.view.adContainer == null) {
            this.view.showError(ExpressView.defaultErrorCode, "nonsupport native");
            return;
        }
        if (!this.nativeAd.isExpressAd()) {
            this.view.showError(ExpressView.defaultErrorCode, "nonsupport native");
            return;
        }

        View adView = this.nativeAd.getExpressView();
        int expectWidth;
        int expectHeight;
        // a reported size of (-1, -2) is used as match_parent x wrap_content
        if (w == FrameLayout.LayoutParams.MATCH_PARENT && h == FrameLayout.LayoutParams.WRAP_CONTENT) {
            expectWidth = FrameLayout.LayoutParams.MATCH_PARENT;
            expectHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Any other size fills the screen width and keeps the reported aspect ratio. For
            // example, a reported 600x300 on a 1080 px wide screen gives 1080x540.
            int width = NetworkRequests.getScreenWidth(this.view.getContext());
            expectWidth = width;
            expectHeight = (int) (width * h / w);
        }
        if (adView != null) {
            // Only the screen-width case gives a positive width. MATCH_PARENT is -1, so the
            // match_parent case falls through to the branch below.
            if (expectWidth > 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(expectWidth, expectHeight);
                this.view.adContainer.addView(adView, lp);
                return;
            }
            // For a match_parent ad, the container itself is set to screen width and wrap_content
            // height, and the ad view is added with default params. The container must already
            // have layout params here.
            this.view.adContainer.getLayoutParams().width = NetworkRequests.getScreenWidth(this.view.getContext());
            this.view.adContainer.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            this.view.adContainer.addView(adView);
        } else {
            this.view.showError(ExpressView.defaultErrorCode, "unknown express");
        }
    }
}

/*
 * A BaseSplashView loads a splash ad by id into a child view for the chosen platform. loadSplash
 * stores the callback in the inherited listener, checks the id and which SDKs are present, and
 * adds a TopOn or GroMore child that fills this view. The child gets the same listener and its own
 * SDK listener, and it handles the load outcome itself; errors found here go through notifyError.
 * Detaching removes the children and clears this view's listener.
 */
package com.belmetor.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.express.BaseSplashView;
import app.ads.mediation.AdLogger;
import app.ads.mediation.SplashLoadCallback;
import app.ads.mediation.GroMoreSplashView;
import ads.core.loader.TopOnSplashView;
import common.net.NetworkRequests;

import com.anythink.splashad.api.ATSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.HashMap;
import app.util.AppConfig;

public class SplashView extends BaseSplashView {
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Auto prefers TopOn, then GroMore, and reports an error when neither SDK is present; an empty
     * or null id fails at once.
     */
    public void loadSplash(String id, AdPlatform platform, AdCallback callback) {
        AdLogger.debug("SplashView-->id:" + id + ",platform:" + platform);
        // Stored first so that every error below reaches the callback.
        listener = callback;
        if (TextUtils.isEmpty(id)) {
            notifyError(0, "id avail");
        } else if (AdPlatform.Auto == platform) {
            if (NetworkRequests.hasTopOnSdk()) {
                loadTopOn(id);
            } else if (NetworkRequests.hasGroMoreSdk()) {
                loadGroMore(id);
            } else {
                notifyError(0, "unknown platform");
            }
        } else if (AdPlatform.TopOn == platform) {
            if (NetworkRequests.hasTopOnSdk()) {
                loadTopOn(id);
            } else {
                notifyError(0, "unknown topOn sdk");
            }
        } else if (AdPlatform.GroMore == platform) {
            if (NetworkRequests.hasGroMoreSdk()) {
                loadGroMore(id);
            } else {
                notifyError(0, "unknown GroMore sdk");
            }
        } else {
            notifyError(0, "unknown platform");
        }
    }

    private void loadTopOn(String id) {
        // Each call adds a new child; earlier children stay until the view detaches.
        TopOnSplashView topView = new TopOnSplashView(getContext());
        addView(topView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        topView.listener = listener;
        // The ad reports its events to the child's splashListener.
        topView.splashAd = new ATSplashAd(topView.getContext(), id, topView.splashListener);
        HashMap<String, Object> map = new HashMap<>();
        map.put("key_width", NetworkRequests.getScreenWidth(topView.getContext()));
        // the longer screen side is used as the splash height
        DisplayMetrics displayMetrics = topView.getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // On a 1080x2340 screen the height passed is 2340, and in landscape at 2340x1080 it is
        // still 2340.
        map.put("key_height", widthPixels <= heightPixels ? heightPixels : widthPixels);
        // The sizes are set as local extras before loadAd so that the load uses them.
        topView.splashAd.setLocalExtra(map);
        topView.splashAd.loadAd();
    }

    private void loadGroMore(String id) {
        GroMoreSplashView groView = new GroMoreSplashView(getContext());
        addView(groView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        groView.listener = listener;
        // GMSplashAd needs an Activity, which AppConfig gets from the child's context.
        groView.splashAd = new GMSplashAd(AppConfig.getActivity(groView.getContext()), id);
        groView.splashAd.setAdSplashListener(groView.splashListener);
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder();
        int width = NetworkRequests.getScreenWidth(groView.getContext());
        // the longer screen side is used as the splash height
        DisplayMetrics displayMetrics = groView.getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // The image size is the screen width by the longer screen side; the other builder values
        // are passed as given.
        GMAdSlotSplash splash = builder.setImageAdSize(width, widthPixels <= heightPixels ? heightPixels : widthPixels)
                .setTimeOut(5).setSplashButtonType(1).setDownloadType(1).setForceLoadBottom(true).setBidNotify(true)
                .setSplashShakeButton(true).build();
        // The load outcome goes to a SplashLoadCallback that wraps the child.
        SplashLoadCallback loadCallback = new SplashLoadCallback(groView);
        groView.splashAd.loadAd(splash, loadCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        listener = null;
    }
}
